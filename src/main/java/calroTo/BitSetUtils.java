package calroTo;

import java.util.BitSet;

public class BitSetUtils
{

 public static long BitSetAsLong(BitSet bs)
  {
    // BitSet of 64 bits to a long
    long res = 0;
    // Set first so that after the 63 shifts below it lands in the sign bit.
    if (bs.get(63)) {res = 1;}
     // handle top bit
     // iterate down through lower bits
    for (int i=62; i>=0; i--) {res <<= 1;if (bs.get(i)) res |= 1;}
     return res;
  }



  public static BitSet LongAsBitSet(long inp) //64 bits
  {
  long res = inp; long one=1;
   //starts all zero
    BitSet bs=new BitSet(64);
    for(int i=0; i < 64;i++){
    // res & one is only ever 0 or 1, so the sign of inp does not affect this test.
    if( (res & one) == 1){bs.set(i);}
    res >>= 1;
    }
   return bs;
  }


 public static int CountBitsSet(BitSet bs)
  {
    int count=0;
    
    // size() is the allocated capacity in bits, which can exceed the highest set bit plus one.
    int num = bs.size();
    for(int i=0;i<num;i++)
     {
       if(bs.get(i)){count++;}
     }  
    return count;
  }

}
