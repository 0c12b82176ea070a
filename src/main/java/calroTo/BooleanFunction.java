package calroTo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.BitSet;

/**
*  Simple class to implement a boolean function as a BitSet
(size bits). With also methods to get Hamming distances,
change of basis etc. Facilities to write to and read in from a data stream.
* fFunc is the method to represent the FUNCTION f.
*fHat is the method to rep the transform in polar form.
*/
public class BooleanFunction
{
// fFunc and fHat represent the same data, via two different
//conventions.
 static IntArrayUtils iaut =new IntArrayUtils();
 /**
  * fFunc and fHat are kept in step by setIthBitToBool, setFFunc and calcFHat; other writes to
  * fFunc leave fHat stale.
  */
 int size=0;
 BitSet fFunc = null;
 int[] fHat = null;


public int getSize(){return size;}
  //**Construct zero function.
  public BooleanFunction(int s)
  {
  size=s;
  fFunc=new BitSet(size);
  fHat=new int[size];
  }


 public BooleanFunction()
  {

  }
  

 // Updates both fFunc and fHat view.
 public void setIthBitToBool(int x,boolean b)
  {
   if(b){fFunc.set(x);}
   else{fFunc.clear(x);}
   // Polar form: true is -1 and false is 1.
   fHat[x]=(b)?-1:1;
  }


  //Quick check of state of fFunc.
 public boolean getIthBit(int x){return fFunc.get(x);}


 //Efficient flip for fFunc.
  public void flipBit(int x){setIthBitToBool(x,!fFunc.get(x)); }


 //Swap two bits of f view.
  public void swapBits(int i, int j)
   {
     boolean temp1=fFunc.get(i);
     boolean temp2=fFunc.get(j);
     setIthBitToBool(i,temp2);
     setIthBitToBool(j,temp1);
   }

  public BooleanFunction copy()
  {
    BooleanFunction bfNew=new BooleanFunction(size);
    // The BitSet is cloned so that the copy and this function never share bits; setFFunc also
    // rebuilds the copy's fHat.
    bfNew.setFFunc((BitSet)fFunc.clone());
    return bfNew;
  }


  /**
   * The BitSet is stored, not copied, so later changes made through bs reach fFunc but not fHat.
   */
  public void setFFunc(BitSet bs)
  {
    fFunc=bs;
    calcFHat();
  }

  //Updates only fHat view.
  public void calcFHat()
  {
    // Reallocates after clearFHat has set fHat to null.
    if(fHat==null){fHat=new int[size];}
  for(int x=0;x<size;x++)
    {
    fHat[x]=(!fFunc.get(x))?1:-1;
    }
  }

  public void clearFHat()
  {
   fHat=null;
  }

  public int[] getFHat()
  {
    return fHat;
  }

//Sum of the polar values; zero for a balanced function.
  public int getSumOverFHat()
  {
  int sum=0;
  for(int k=0;k<size;k++)
   {sum+=fHat[k];}
  return sum;
  }


//Adds up mod 2.
  public BooleanFunction xorWith(BooleanFunction bf)
  {
    // Cloned so that the argument's bits stay unchanged.
    BitSet res=(BitSet) bf.fFunc.clone();
    res.xor(fFunc);
    BooleanFunction result = new BooleanFunction(size);
    result.setFFunc(res);
    return result;
  }


  //Reindexes the function according to the given basis.
  public BooleanFunction changeBasis(int[] basis)
  {
   BooleanFunction result=new BooleanFunction(size);
   // Reads this.fHat, so fHat must be current and not cleared.
   int[] reIndexing=iaut.doChangeOfBasis(basis,size);

     for(int i=0;i<size;i++)
    {
      result.fHat[i]=fHat[reIndexing[i]];
    }

    for(int i=0;i<size;i++)
    {
      if(result.fHat[i]==-1){result.fFunc.set(i);}
      else{result.fFunc.clear(i);}
    }
    return result;
  }


   //Lay boolFunc in at pasteFrom. Thus, the pasted one
  // should be smaller than this one.
  public void pasteBooleanAt(BooleanFunction toPaste,int pasteFrom)
  {
    // pasteFrom plus the pasted size must not exceed this size. Reads the pasted function's fHat,
    // which must be current.
    int pasteSize=toPaste.getSize();
    for(int i=0;i<pasteSize;i++){
    if(toPaste.fHat[i]==-1){this.fFunc.set(i+pasteFrom);
     this.fHat[i+pasteFrom]=-1;
    }
    else{this.fFunc.clear(i+pasteFrom);
    this.fHat[i+pasteFrom]=1;}
    }
  }



//Number of positions where the two functions differ.
  public int getHammingDistanceWith(BooleanFunction source)
  {
    int Hamm =0;
    for(int i=0;i<size;i++)
    {
      if(source.getIthBit(i)!=this.getIthBit(i)){Hamm++;}
    }
    return Hamm;
  }




  public long[] getAsArrayOfLongs()
  {
  //Each long is 8 bytes = 64 bits.
  long[] asLongs; // will have to pad this one.
  // Sizes below 64 are padded into one long. Sizes of 64 or more must be multiples of 64 so that
  // each block has a slot.
  if(size<64){asLongs=new long[1];}
  else{asLongs =new long[size/64];}
  BitSet asBits = new BitSet(64);
  int done=0;
  while(done<size)
  {
  for(int k=0;k<64;k++)
  {
    // Bits at or beyond size read as false from the BitSet, so the padding is zero.
    if(fFunc.get(done+k)){asBits.set(k);} //instantiates to zero.
    else{asBits.clear(k);}
  }
  done+=64;
  // done has already advanced, so done/64-1 is the block just filled, e.g. done=128 gives index 1.
  asLongs[(done/64)-1]=BitSetUtils.BitSetAsLong(asBits);
  }
  return asLongs;
  }



  //Will coerce into fFunc; the fHat view is not updated.
  public void convertArrayOfLongsToBitSet(long[] asLongs)
  {
  BitSet asBits = new BitSet(64);
  int done = 0;
   for(int i=0;i<asLongs.length;i++)
  {
  // Bit k of long i goes to position done+k, with done = 64*i.
  asBits= BitSetUtils.LongAsBitSet(asLongs[i]);
     for(int k=0;k<64;k++)
     {
       if(asBits.get(k)){fFunc.set(k+done);}
       else{fFunc.clear(k+done);}
     }
  done+=64;
  System.out.println("Done  "+done+"  size  "+size);
  }
  }


    //Will coerce into fFunc; the fHat view is not updated.
  //The bit order within each long is reversed.
  public void convertArrayOfOtherLongsToBitSet(long[] asLongs)
  {
  BitSet asBits = new BitSet(64);
  int done = 0;
   for(int i=0;i<asLongs.length;i++)
  {
  asBits= BitSetUtils.LongAsBitSet(asLongs[i]);
     for(int k=0;k<64;k++)
     {
       // Bit k goes to position done+63-k, e.g. k=0 lands at done+63.
       if(asBits.get(k)){fFunc.set(63-k+done);}
       else{fFunc.clear(63-k+done);}
     }
  done+=64;
  System.out.println("Done  "+done+"  size  "+size);
  }
  }


  //A long is 1 to 19 characters long.
  // The longs are also echoed to System.out, broken by a space.
  public void print(PrintStream ps)
  {
  long[] asL=getAsArrayOfLongs();

  ps.println("BEGINBOOLEANFUNCTION");
  ps.println("SIZE");
  ps.println(size);
   for(int k=0;k<asL.length;k++){ps.print(asL[k]+" ");System.out.print(asL[k]+" ");}
  ps.println();
  ps.println("ENDBOOLEANFUNCTION");
  }

  public void write(DataOutputStream dos) throws Exception
  {
  System.out.println("here we are");
  long[] asL=getAsArrayOfLongs();
   System.out.println("here we are");
  dos.writeUTF("BEGINBOOLEANFUNCTION");
  dos.writeUTF("SIZE");
  dos.writeInt(size);
   for(int k=0;k<asL.length;k++){dos.writeLong(asL[k]);System.out.println(asL[k]);}
  dos.writeUTF("ENDBOOLEANFUNCTION");
  }

  public void read(DataInputStream dis) throws Exception
  {
   long[] asLongs=null;
   // This array is replaced below once the size has been read.
   asLongs=getAsArrayOfLongs();

  System.out.println(dis.readUTF());
  System.out.println(dis.readUTF());
  // size is taken from the stream; fHat keeps its old length and values.
  size=dis.readInt();
  System.out.println(size);
  int numLongs=size/64;
  // Matches getAsArrayOfLongs, which uses one long for sizes below 64.
  if(numLongs==0){numLongs=1;}
  asLongs = new long[numLongs];
  for(int k=0;k<numLongs;k++)
  {asLongs[k]=dis.readLong();System.out.println(asLongs[k]+"  ");}
  fFunc = new BitSet(size);
  convertArrayOfLongsToBitSet(asLongs);
  // Consumes the ENDBOOLEANFUNCTION marker.
  dis.readUTF();
  }

}
