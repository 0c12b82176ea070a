/*
 * Counts the set bits of a non-negative int or long by adding its lowest bit across 32 or 64
 * halvings.
 */
package calroTo;

public class NumberBitCounts {

	public static int countBits(int thing){
		int source=thing;
		int cnt=0;
		for(int i=0; i<32; i++){
			cnt+=source%2;
			source/=2;
		}
		return cnt;
	}

	public static int countBits(long thing){
		long source=thing;
		int cnt=0;
		for(long i=0; i<64; i++){
			cnt+=source%2;
			source/=2;
		}
		return cnt;
	}

}
