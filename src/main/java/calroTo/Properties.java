/*
 * Computes properties of Boolean functions on numVars variables, whose truth tables have
 * size=2^numVars entries: algebraic normal form and degree, Walsh-Hadamard spectra,
 * autocorrelations, nonlinearity and correlation immunity. The constructor builds xsWithWeight, an
 * index of inputs grouped by bit count, which the ANF, degree and immunity methods walk one weight
 * at a time. Walsh and autocorrelation methods work on the ±1 form fHat of a BooleanFunction. The
 * single-value and delta methods also read an LOmegaXTable, so setLOmegaXTable must be called
 * before them. Cost methods sum lookup tables indexed by |Walsh value| from 0 to size, and the
 * matching setter must fill a table before its costs are read.
 */
package calroTo;

public class Properties {

	int size=0;
	int numVars=0;
	/**
	 * ModOmega[omega] is the bit count of omega.
	 */
	int[] ModOmega=null;
	NumberBitCounts numbCounts=null;
	IntArrayUtils intArrU=null;
	LOmegaXTable LWXTab=null;

	double XValue=0;	
	double RExponent=0;
	double[] newCostElements=null;
	double[] newCostElementsWithXZero=null;
	/**
	 * Walsh magnitudes below this bound add nothing to the whole-spectrum costs, but the
	 * indicated-items costs ignore it.
	 */
	int considerBound=0;

	double[] polyCoeffs=null;
	double[] newPolyCostElements=null;
	double[] newPolyCostPosElements=null;
	double[] newPolyCostNegElements=null;

	/**
	 * xsWithWeight[w] lists every index in 0..size-1 with exactly w bits set, in ascending order.
	 */
	int[][] xsWithWeight=null;

	double[] polyDivQCoeffs=null;
	double[] newPolyDivQCostElements=null;

	double[] padeCostElements=null;

	public Properties(int s){
		size=s;
		intArrU=new IntArrayUtils();
		int tempSize=size;
		int logOfSize=0;
		// Takes the floor of log2(size), so for example size=16 gives numVars=4.
		while(tempSize>1){
			logOfSize++;
			tempSize/=2;
		}
		numVars=logOfSize; //numVars=log_2(size), so size=2^numVars
		//init the xsWithWeight array
		xsWithWeight=new int[numVars+1][];
		//now we init the actual double arrays used in lookup of newCosts
		newCostElements=new double[size+1];
		newCostElementsWithXZero=new double[size+1];
		newPolyCostElements=new double[size+1];
		newPolyCostPosElements=new double[size+1];
		newPolyCostNegElements=new double[size+1];
		newPolyDivQCostElements=new double[size+1];
		padeCostElements=new double[size+1];

		// Must run after xsWithWeight is allocated, because it fills that array's numVars+1 rows.
		initModOmega();
	}

	public void setConsiderBound(int bd){
		considerBound=bd;
	}

	public void setLOmegaXTable(LOmegaXTable InpLtab){
		LWXTab=InpLtab;
	}

	private void initModOmega(){
		//construct ModOmega array where each element is the mod omega=countBits(omega)
		ModOmega=new int[size];
		for(int omega=0; omega<size; omega++){
			ModOmega[omega]=NumberBitCounts.countBits(omega);
		}
		for(int i=0; i<=numVars; i++){
			xsWithWeight[i]=intArrU.getIndicesWithValue(i, ModOmega);
		}
	}

	public int[] getOmegaNumBits(){
		return ModOmega;
	}

	public int getNonLinearity(int[] WH){
		int maxWH=intArrU.getMaxAbsValue(WH);
		// For example, size=8 with a largest |W| of 4 gives nonlinearity (8-4)/2=2.
		return (size-maxWH)/2;
	}

	public int degreeOfHighestTerm(BooleanFunction bf){
		int currentDegree=numVars;
		boolean nothingFoundAtCurrentDegree=true;

		while(nothingFoundAtCurrentDegree&&currentDegree>0){
			boolean noneSetAtDegree=true;
			// Scans from the highest weight down and stops at the first weight with a set ANF
			// coefficient, or at weight 0, so the constant functions both have degree 0.
			for(int k=0; k<xsWithWeight[currentDegree].length; k++){
				noneSetAtDegree=noneSetAtDegree&(!bf.getIthBit(xsWithWeight[currentDegree][k]));
			}
			nothingFoundAtCurrentDegree=noneSetAtDegree;
			if(nothingFoundAtCurrentDegree){
				currentDegree--;
			}
		}
		return currentDegree;
	}

	/**
	 * Builds an ANF rather than a truth table. Every monomial of weight at most D gets a random
	 * coefficient, so the degree is at most D. D must not exceed numVars.
	 */
	public BooleanFunction generateRandomANFOfDegreeN(JACRandom rnd, int D){
		BooleanFunction bf=new BooleanFunction(size);
		for(int i=0; i<size; i++){
			bf.setIthBitToBool(i, false);
		}
		boolean bVal=false;
		for(int i=0; i<=D; i++){
			for(int x=0; x<xsWithWeight[i].length; x++){
				bVal=rnd.nextInt(2)==1;
				bf.setIthBitToBool(xsWithWeight[i][x], bVal);
			}
		}
		return bf;
	}

	//algebraic degree = weight of the highest term in the ANF
	public int checkAlgebraicDegree(BooleanFunction bf){
		return degreeOfHighestTerm(calcANF(bf));	
	}

	/**
	 * Möbius transform: the coefficient of x is f(x) XOR the coefficients of all proper subsets t
	 * of x. Going through weights in ascending order means every subset of x is already set when x
	 * is reached. The cost is O(size^2).
	 */
	public BooleanFunction calcANF(BooleanFunction bf){
		BooleanFunction algNormalF=new BooleanFunction(size);
		int x=0;
		int t=0;
		int xAndT=0;
		for(int weight=0; weight<=numVars; weight++){
			for(int z=0; z<xsWithWeight[weight].length; z++){
				//mod 2 sum of the ANF coefficients of all proper subsets of x
				boolean soFar=false; //false=0
				x=xsWithWeight[weight][z];
				//sum over t for each x using the indices of t with weight lower than x
				for(int innerWeight=0; innerWeight<weight; innerWeight++){
					for(int y=0; y<xsWithWeight[innerWeight].length; y++){
						t=xsWithWeight[innerWeight][y];//call this t_j in the notation of the formula
						xAndT=x&t;
						//if AND = t_j then and-sum ANF[j] with 1
						if((xAndT==t) & algNormalF.getIthBit(t)){
							soFar=!soFar; //mod2 sum
						}
					}
				}
				//ANF coefficient of x is soFar xor'd with f(x)
				if(soFar!=bf.getIthBit(x)){
					algNormalF.setIthBitToBool(x, true);
				}
			}
		}
		return algNormalF;
	}

	/**
	 * f(x) is the parity of the number of set ANF monomials w whose bits are all contained in x.
	 * For example, an ANF with monomials 1 and 3 gives f(3)=0 and f(1)=1.
	 */
	public BooleanFunction getBooleanFunctionFromANF(BooleanFunction anf){
		boolean applies=false;
		BooleanFunction bf=new BooleanFunction(size);
		for(int x=0; x<size; x++){
			int count=0;
			for(int w=0; w<size; w++){
				applies=anf.getIthBit(w);
				if(applies){
					count+=((w&x)==w)?1:0;
				}
			}
			count=count%2;
			bf.setIthBitToBool(x, 1==count);
		}
		return bf;
	}

	public int getAutoCorrelation(int[] ACs){
		// Zeroes the s=0 entry before taking the maximum and restores it afterwards, so the
		// trivial autocorrelation does not count and the caller's array is left unchanged.
		int temp=ACs[0];
		ACs[0]=0;
		int maxAC=intArrU.getMaxAbsValue(ACs);
		ACs[0]=temp;
		return maxAC;
	}

	//get sum of squares of Walsh Hadamard transform should = size*size
	public boolean checkWalshOK(int[] WH){
		int sumSq=0;
		for(int i=0; i<size; i++){
			sumSq+=WH[i]*WH[i];
		}
		if(sumSq==size*size){
			return true;
		}
		return false;
	}

	//this function assumes that fHat is up to date
	public int calcWalshHadamardOmega(BooleanFunction bf, int omega){
		int sum=0;
		for(int x=0; x<size; x++){
			sum+=bf.fHat[x]*LWXTab.getLOmegaX(omega&x);
		}
		return sum;
	}

	//fast Walsh-Hadamard transform of fHat in numVars passes
	public int[] calcAllWalshHadamardOmegas(BooleanFunction bf){
		int[] WH=new int[size];
		int[] temp=new int[size];
		bf.calcFHat();
		for(int k=0; k<size; k++){
			WH[k]=bf.fHat[k];
		}
		for(int i=0; i<numVars; i++){
			for(int j=0; j<size; j++){
				temp[j]=WH[j];
			}
			for(int j=0; j<size; j++){
				if(j<size/2){
					WH[j]=temp[2*j]+temp[2*j+1];
				}
				else{
					WH[j]=temp[2*j-size]-temp[2*j-size+1];
				}
			}
		}
		return WH;
	}

	public int getSquaresOfAC(int[] ACs){
		int sum=0;
		for(int i=0; i<ACs.length; i++){
			sum+=ACs[i]*ACs[i];
		}
		return sum;
	}

	//highest m such that all Walsh values at omegas of weight <= m are zero
	public int getCorrelationImmunityAchieved(int[] WHs){
		boolean OKSoFar=true;
		int weight=0;
		while(OKSoFar){
			for(int i=0; i<xsWithWeight[weight].length; i++){
				OKSoFar&=(WHs[xsWithWeight[weight][i]]==0);
			}
			if(OKSoFar){
				weight++;
			}
		}
		weight--;
		return weight;
	}


	/**
	 * Tests only omegas of weight exactly M, not all weights up to M.
	 */
	public boolean isCorrelationImmuneM(int[] WHs, int M){
		boolean OKSoFar=true;
		for(int i=0; i<xsWithWeight[M].length; i++){
			OKSoFar&=(WHs[xsWithWeight[M][i]]==0);
		}
		return OKSoFar;
	}

	public LOmegaXTable getLWXTab(){
		return LWXTab;
	}

	//autocorrelation at s computed directly from fHat
	public int calcAutoCorrelation(int s, BooleanFunction bf){
		bf.calcFHat();
		int[] fH=bf.getFHat();
		int sum=0;
		for(int x=0; x<size; x++){
			sum+=fH[x]*fH[x^s];
		}
		return sum;
	}

	//autocorrelation at s from the signed squares of the Walsh Hadamard values
	public int calcAutoCorrelation(int s, int[] WalshHadOmega){
		int sum=0;
		int thingToAdd=0;
		for(int omega=0; omega<size; omega++){
			//calculate square of Walsh Hadamard
			thingToAdd=WalshHadOmega[omega]*WalshHadOmega[omega];
			if(-1==LWXTab.getLOmegaX(omega&s)){
				sum-=thingToAdd;
			}
			else{
				sum+=thingToAdd;
			}
		}
		return sum/size;
	}

	public int[] calcAllAutocorrelations(BooleanFunction bf){
		bf.calcFHat();
		int[] WHtemp=calcAllWalshHadamardOmegas(bf);
		int[] AC=calcAllAutocorrelations(WHtemp);
		return AC;
	}


	//fast transform of the squared Walsh values gives all autocorrelations at once
	public int[] calcAllAutocorrelations(int[] WH){
		int[] AC=new int[size];
		int[] temp=new int[size];
		for(int k=0; k<size; k++){
			AC[k]=WH[k]*WH[k];
		}
		for(int i=0; i<numVars; i++){
			for(int j=0; j<size; j++){
				temp[j]=AC[j];
			}
			for(int j=0; j<size; j++){
				if(j<size/2){
					AC[j]=(temp[2*j]+temp[2*j+1])/2;
				}
				else{
					AC[j]=(temp[2*j-size]-temp[2*j-size+1])/2;
				}
			}
		}
		AC[0]=size;

		return AC;
	}



	/**
	 * Flipping f at indexI negates fHat[indexI], so W(omega) changes by
	 * -2·fHat[indexI]·L(omega·indexI). The method reads fHat as it is now, so call it before the
	 * flip.
	 */
	public void getDeltaWalshByFlippingIndexI(int indexI, BooleanFunction bf, int[] putDeltaWalshHere){
		int[] bfFHat=bf.getFHat();
		for(int omega=0; omega<size; omega++){
			putDeltaWalshHere[omega]=-2*LWXTab.getLOmegaX(omega&indexI)*bfFHat[indexI];
		}
	}

	/**
	 * Adds the two single-flip changes, which requires indexI and indexJ to be different.
	 */
	public void getDeltaWalshByFlippingIandJ(int indexI, int indexJ, BooleanFunction bf, int[] putDeltaWalshHere){
		int[] bfFHat=bf.getFHat();
		for(int omega=0; omega<size; omega++){
			putDeltaWalshHere[omega]=-2*LWXTab.getLOmegaX(omega&indexI)*bfFHat[indexI]-2*LWXTab.getLOmegaX(omega&indexJ)*bfFHat[indexJ];
		}
	}

	/**
	 * fHat[i] appears in r(s) in two products, at x=i and at x=i^s, and both change sign, hence
	 * the factor -4. r(0) is a sum of squares and does not change.
	 */
	public void getDeltaAutoCorrelByFlippingIndexI(int indexI, BooleanFunction bf, int[] putDeltaAutoHere){
		int[] bfFHat=bf.getFHat();
		for(int s=1; s<size; s++){
			putDeltaAutoHere[s]=-4*bfFHat[indexI]*bfFHat[indexI^s];
		}
		putDeltaAutoHere[0]=0;
	}

	public void getDeltaAutoCorrelByFlippingIandJ(int indexI, int indexJ, BooleanFunction bf, int[] putDeltaAutoHere){
		int[] bfFHat=bf.getFHat();
		for(int s=1; s<size; s++){
			// When s=i^j, the product fHat[i]·fHat[j] has both of its factors negated, so r(s)
			// keeps its value.
			if((indexI^indexJ)==s){
				putDeltaAutoHere[s]=0;
			}
			else{
				putDeltaAutoHere[s]=-4*bfFHat[indexI]*bfFHat[indexI^s]-4*bfFHat[indexJ]*bfFHat[indexJ^s];
			}
		}
		putDeltaAutoHere[0]=0;
	}

	/**
	 * Counts each |W| value, so len must be greater than the largest magnitude.
	 */
	public Histogram formWalshHist(int[] WH, int len){
		Histogram hist=new Histogram(len);
		int Walsh=0;
		for(int k=0; k<size; k++){
			Walsh=WH[k];
			if(Walsh<0){
				Walsh=-Walsh;
			}
			hist.incrementIth(Walsh);
		}
		return hist;
	}

	//for each s, the sum over w of WHs[w]*WHs[w^s]
	public int[] getSigmaFwFws(int[] WHs){
		int len=WHs.length;
		int[] res=new int[len];
		for(int s=0; s<len; s++){
			res[s]=0;
		}
		for(int s=0; s<len; s++){
			for(int w=0; w<len; w++){
				res[s]+=WHs[w]*WHs[w^s];
			}
		}
		return res;
	}

	/**
	 * Evaluates the polynomial sum of coeffs[k]·i^k at each i from 0 to size and stores its
	 * absolute value. For example, coeffs {1,0,2} at i=3 give 1+2·9=19.
	 */
	public void setPolyCoeffs(double[] coeffs){
		polyCoeffs=coeffs;
		for(int i=0; i<=size; i++){
			double poly=1.0;
			double sum=0.0;
			for(int k=0; k<polyCoeffs.length; k++){
				sum+=poly*polyCoeffs[k];
				poly*=i;
			}
			if(sum<0){
				sum=-sum;
			}
			newPolyCostElements[i]=sum;
		}
	}

	public double getNewPolyCost(int[] WH){
		int Walsh=0;
		double dSum=0;
		for(int omega=0; omega<size; omega++){
			//get absolute value of Walsh Hadamard and add cost
			Walsh=WH[omega];
			if(Walsh<0){
				Walsh=-Walsh;
			}
			if(Walsh>size){
				System.out.println("Poly: Walsh error "+Walsh+"   at omega=  "+omega);
			}
			dSum+=(Walsh>=considerBound?newPolyCostElements[Walsh]:0.0);
		}
		return dSum;
	}

	public void setPolyDivQCoeffs(double[] coeffs){
		polyDivQCoeffs=coeffs;
		for(int i=0; i<=size; i++){
			double poly=1.0;
			double sum=0.0;
			for(int k=0; k<polyDivQCoeffs.length; k++){
				sum+=poly*polyDivQCoeffs[k];
				poly*=i;
			}
			if(sum<0){
				sum=-sum;
			}
			newPolyDivQCostElements[i]=sum;
		}
	}

	/**
	 * Both setPolyCoeffs and setPolyDivQCoeffs must have been called first. Under double division,
	 * a zero divisor entry produces Infinity or NaN.
	 */
	public void calcPadeResults(){
		for(int i=0; i<padeCostElements.length; i++){
			padeCostElements[i]=newPolyCostElements[i]/newPolyDivQCostElements[i];
		}
	}

	public double[] getPolyCoeffs(){
		return copyDoubleArray(polyCoeffs);	
	}

	public double[] getPolyDivQCoeffs(){
		return copyDoubleArray(polyDivQCoeffs);	
	}

	/**
	 * Returns null for null input, and otherwise a new array, so callers cannot change the stored
	 * coefficients.
	 */
	double[] copyDoubleArray(double[] toCopy){
		double[] res=null;
		if(toCopy!=null){
			res=new double[toCopy.length];
			for(int k=0; k<toCopy.length; k++){
				res[k]=toCopy[k];
			}
			return res;
		}
		return res;
	}


	/**
	 * newCostElements[i]=|i-X|^R. For example, X=2 and R=3 at i=6 give 4^3=64. The XZero table
	 * uses X=0.
	 */
	public void setNewCostsParms(double xVal, double expon){
		XValue=xVal;
		RExponent=expon;

		for(int i=0; i<=size; i++){
			newCostElements[i]=Math.pow(Math.abs(i-XValue),RExponent);
		}
		for(int i=0; i<=size; i++){
			newCostElementsWithXZero[i]=Math.pow(Math.abs(i),RExponent);
		}
	}

	public double getXValue(){
		return XValue;
	}

	public double getRExponent(){
		return RExponent;
	}

	public double getNewCost(int[] WH){
		return getNewCostGeneric(WH, newCostElements);
	}

	public double getPadeNewCost(int[] WH){
		return getNewCostGeneric(WH, padeCostElements);
	}
	
	public double getNewCostOfIndicatedItems(int[] items, int[] WH){
		return getNewGenericCostOfIndicatedItems(items, WH,newCostElements);
	}

	public double getNewCostWithXZeroOfIndicatedItems(int[] items, int[] WH){
		return getNewGenericCostOfIndicatedItems(items, WH,newCostElementsWithXZero);
	}

	public double getNewPadeCostOfIndicatedItems(int[] items, int[] WH){
		return getNewGenericCostOfIndicatedItems(items, WH,padeCostElements);
	}

	public double getNewPolyCostOfIndicatedItems(int[] items, int[] WH){
		return getNewGenericCostOfIndicatedItems(items, WH,newPolyCostElements);
	}


	//sum of costArray[|WH|] over all omegas with |WH| >= considerBound
	public double getNewCostGeneric(int[] WH, double[] costArray){
		int Walsh=0;
		double dSum=0;
		for(int omega=0; omega<size; omega++){
			//get absolute value of Walsh Hadamard and add cost
			Walsh=WH[omega];
			if(Walsh<0){
				Walsh=-Walsh;
			}
			if(Walsh>size){
				System.out.println("Walsh error "+Walsh+"   at omega=  "+omega);
			}
			dSum+=(Walsh>=considerBound?costArray[Walsh]:0.0);
		}
		return dSum;
	}

	/**
	 * Sums the cost only over the omegas listed in items, with no considerBound cutoff.
	 */
	public double getNewGenericCostOfIndicatedItems(int[] items, int[] WH, double[] costArray){
		int Walsh=0;
		double dSum=0;
		for(int index=0; index<items.length; index++){
			Walsh=WH[items[index]];
			if(Walsh<0){
				Walsh=-Walsh;
			}
			if(Walsh>size){
				System.out.println("Walsh error "+Walsh+"   at omega=  "+items[index]);
			}
			dSum+=costArray[Walsh];
		}
		return dSum;
	}

}
