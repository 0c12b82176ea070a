package calroTo;

import java.math.BigInteger;

/**
 * Static helpers change their first argument in place; instance helpers return a new value and
 * change nothing.
 */
public class IntArrayUtils {

	/**
	 * B must be at least as long as A; only A.length entries are added.
	 */
	public static void addBToA(int[] A, int[] B){
		for(int i=0; i<A.length; i++){
			A[i]=A[i]+B[i];
		}
	}

	public static void subtractBFromA(int[] A, int[] B){
		for(int i=0; i<A.length; i++){
			A[i]=A[i]-B[i];
		}
	}

	public static void setAllToZero(int[] arr){
		for(int k=0; k<arr.length; k++){
			arr[k]=0;
		}
	}

	public int getMaxValue(int[] arr){
		// Needs a non-empty array, since arr[0] seeds the result.
		int val=arr[0];
		for(int k=0; k<arr.length; k++){
			if(arr[k]>val){
				val=arr[k];
			}
		}
		return val;
	}

	public int squareItAll(int[] arr){
		int sum=0;
		for(int i=0; i<arr.length; i++){
			sum=sum + arr[i]*arr[i];
		}
		return sum;
	}

	public int countNumberAtValue(int[] arr, int val){
		int count=0;
		for(int i=0; i<arr.length; i++){
			if(arr[i]==val){
				count++;
			}
		}
		return count;
	}

	public int getMinValue(int[] arr){
		int val=arr[0];
		for(int k=0; k<arr.length; k++){
			if(arr[k]<val){
				val=arr[k];
			}
		}
		return val;
	}

	public int getMaxAbsValue(int[] a){
		int mx=getMaxValue(a);
		int mn=getMinValue(a);
		// Negates the minimum so that, e.g., {3,-7} gives 7.
		mn=-mn;
		return mx>mn?mx:mn;
	}

	public int getMinAbsValue(int[] a){
		int minAX=Math.abs(a[0]);
		for(int i=0; i<a.length; i++){
			if(Math.abs(a[i])<minAX){
				minAX=Math.abs(a[i]);
			}
		}
		return minAX;
	}

	public int getMaxAbsValueWithIndices(int[] items, int[] myArr){
		int res=0;
		int temp=0;
		for(int index=0; index<items.length; index++){
			// items holds indices into myArr; the result is the largest |myArr[i]| among them.
			temp=Math.abs(myArr[items[index]]);
			if(temp>res){
				res=temp;
			}
		}
		return res;
	}

	//looks thru arr and gets indices where entry>=valToFind (null if none)
	public int[] getIndicesWithValueGreaterThanOrEqualTo(int valToFind, int[] arr){
		int[] temp=new int[arr.length];
		int index=0;
		for(int k=0; k<arr.length; k++){
			if(arr[k]>=valToFind){
				temp[index++]=k;
			}
		}
		// Returns null rather than an empty array when nothing matches, so callers must test for
		// null.
		int[] results=null;
		if(index>0){
			results=new int[index];
			for(int j=0; j<index; j++){
				results[j]=temp[j];
			}
			return results;
		}
		return results;
	}


	//looks thru arr and gets indices where entry==valToFind (null if none)
	public int[] getIndicesWithValue(int valToFind, int[] arr){
		int[] temp=new int[arr.length];
		int index=0;
		for(int k=0; k<arr.length; k++){
			if(arr[k]==valToFind){
				temp[index++]=k;
			}
		}
		int[] results=null;
		if(index>0){
			results=new int[index];
			for(int j=0; j<index; j++){
				results[j]=temp[j];
			}
			return results;
		}
		return results;
	}

	public BigInteger convertColVectorToBigInt(ColVector sol){
		int temp[]=new int[sol.getSize()];
		for(int i=0; i<sol.getSize(); i++){
			temp[i]=sol.getJthElement(i);
		}
		return convertBinaryArrayToBigInt(temp);
	}

	//any non-zero entry is treated as a 1 bit; arr[0] is the least significant bit
	public BigInteger convertBinaryArrayToBigInt(int[] arr){
		String temp=new String("");
		// Builds the string from the most significant end, e.g. {1,0,1,1} gives "1101" = 13. An
		// empty array throws NumberFormatException.
		for(int i=arr.length-1; i>=0; i--){
			temp+=(arr[i]==0?"0":"1");
		}
		return new BigInteger(temp,2);
	}

	//maps each y in 0..size-1 to the XOR of the basis vectors picked by the bits of y
	//(bit w of y picks basis[basis.length-1-w])
	public int[] doChangeOfBasis(int[] basis, int size){
		// mask[i] = 2^i, so mask[w]&y tests bit w of y.
		int[] mask=new int[32];
		mask[0]=1;
		for(int i=1; i<32; i++){
			mask[i]=(mask[i-1]<<1);
		}
		int[] map=new int[size];
		int result;
		int w;
		for(int y=0; y<size; y++){
			result=0;
			for(w=0; w<basis.length; w++){
				// With basis {a,b}: y=1 gives b, y=2 gives a, y=3 gives a^b.
				result^=(mask[w]&y)!=0?basis[basis.length-1-w]:0;
			}
			map[y]=result;
		}
		return map;
	}

	//find an independent set of length dim from vectors in arr
	public int[] getIndependentSetOfSizeN(int[] arr, int dim){
		int len=arr.length;
		int[] basis=new int[dim];
		int index=0;
		int currRank=0;
		int newRank=0;
		while((index<len)&&(currRank<dim)){
			// A candidate that adds no rank is overwritten by the next one. If arr has fewer than
			// dim independent vectors, the unfilled slots keep a rejected candidate or zero.
			basis[currRank]=arr[index];
			newRank=getBitRank(basis);
			if(newRank>currRank){
				currRank++;
			}
			index++;
		}
		return basis;
	}

	//given set of ints in arr find the rank in GF[2]
	public int getBitRank(int[] arr){
		int len=arr.length;
		// Works on a copy so the caller's vectors are left unreduced.
		int[] localArr=new int[len];
		for(int i=0; i<len; i++){
			localArr[i]=arr[i];
		}
		//generate masks of size 2^i for i=0,...
		int[] mask=new int[32];
		mask[0]=1;
		for(int i=1; i<32; i++){
			mask[i]=(mask[i-1]<<1);
		}
		//use masks to create echelon form
		int numFound=0;
		int temp;
		int j;
		// Bit 31 is the sign bit but is tested by & like any other column. Example: {3,1,2}
		// reduces to rank 2.
		for(int col=0; col<32; col++){
			j=numFound;
			if(j<len){
				//find which element has the col'th bit set
				while((j<len)&&((mask[col]&localArr[j])==0)){
					j++;
				}
				if(j!=len){
					//found entry with col'th column =1 swap with numFound entry
					temp=localArr[j];
					localArr[j]=localArr[numFound];
					localArr[numFound]=temp;
					//now XOR the numFound'th row into all later rows with the col'th bit set
					for(int i=numFound+1; i<len; i++){
						if((mask[col]&localArr[i])!=0){
							localArr[i]=localArr[i]^localArr[numFound];
						}
					}
					numFound++;
				}
			}
		}
		// After elimination, the rank equals the number of non-zero rows.
		int count=0;
		for(int j1=0; j1<len; j1++){
			if(localArr[j1]!=0){
				count++;
			}
		}
		return count;
	}

}
