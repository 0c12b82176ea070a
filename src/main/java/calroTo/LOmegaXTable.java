package calroTo;

//Walsh-Hadamard transform:   F(omega) = SUM_x[ f(x) * L(omega.x) ]
// . here means bitwise dot product
// omega.x=sum_i(omega_i*x_i)   
// In GF(2) omega_i*x_i = omega_i&x_i  

//L(a_i) is the matrix
            /* H_1 =
             * [  1  1  ]
             * [  1 -1  ] 

            H_{2^(n+1)} =
            [  H_(n)     H_(n) ] 
            [  H_(n)   - H_(n) ] 
             */

public class LOmegaXTable {

	int size=0;
	int[] LOmegaX=null;

	/**
	 * Entry j is (-1)^(number of set bits in j). Callers index it with omega&x to get L(omega.x).
	 */
	public LOmegaXTable(int s){
		size=s;
		//get omega x table to express the above matrix
		//With the table -1^(number of bits in omegaANDx is even) =1
		//-1^(number of bits in omegaANDx is odd) =-1

		LOmegaX=new int[size];
		for(int j=0; j<size; j++){

			//calc number of bits in omegaANDx
			if(NumberBitCounts.countBits(j)%2==1){
				LOmegaX[j]=-1;
			}
			else{
				LOmegaX[j]=1;
			}
		}
	}

	public BooleanFunction getLOmegaBF(int omega){
		BooleanFunction bf=new BooleanFunction(size);
		for(int x=0; x<size; x++){
			// Sets bit x exactly where omega.x is odd, giving the linear function for omega.
			bf.setIthBitToBool(x, LOmegaX[x&omega]==-1);
		}
		//update fHat for the new bits
		bf.calcFHat();
		return bf;
	}

	public int getLOmegaX(int omegaX){
		return LOmegaX[omegaX];
	}

}
