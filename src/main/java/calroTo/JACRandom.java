package calroTo;

import java.util.Random;

public class JACRandom extends Random {

	int[]listOfN;
	int tempVal;
	int swapIndex;

	public JACRandom(int seed){
		// The same seed replays the same sequence of picks.
		super(seed);
	}

	//returns k distinct integers from 0 to n-1 by shuffling 0..n-1 and taking the first k
	int[] getKFromN(int k, int n){
		// k must not exceed n, or arraycopy throws.
		listOfN = new int[n];
		for(int i=0; i<n; i++){
			listOfN[i] = i;
		}
		for(int j=0; j<n; j++){
			swapIndex = j + this.nextInt(n-j);
			tempVal = listOfN[swapIndex];
			listOfN[swapIndex] = listOfN[j];
			listOfN[j] = tempVal;
		}

		int[] retK = new int[k];
		System.arraycopy(listOfN, 0, retK, 0, k);
		return retK;
	}
}
