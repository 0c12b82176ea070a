/*
 * Exercises BooleanFunction's bit editing, copying, XOR, basis change, serialization and packing
 * into longs. The helpers build functions from lists of set bits. assertBits checks the fFunc bit
 * set and, when fHat is present, that fHat agrees with it entry by entry. Each test compares
 * results against sets of bit indices worked out by hand.
 */
package calroTo;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;
import java.util.BitSet;

import org.junit.Test;

public class BooleanFunctionTest
{
  static BitSet bitSet(int... bits)
  {
    BitSet bs = new BitSet();
    for(int b : bits){bs.set(b);}
    return bs;
  }

  static BooleanFunction withBits(int size, int... bits)
  {
    BooleanFunction bf = new BooleanFunction(size);
    bf.setFFunc(bitSet(bits));
    return bf;
  }

  /**
   * fHat must hold -1 where a bit is set and 1 where it is clear, so every edit must update both
   * views.
   */
  static void assertBits(BooleanFunction bf, int... bits)
  {
    BitSet expected = bitSet(bits);
    assertEquals(expected, bf.fFunc);
    if(bf.fHat!=null){for(int i=0;i<bf.getSize();i++){assertEquals(expected.get(i)?-1:1, bf.fHat[i]);}}
  }

  @Test public void editingKeepsFHatInStep()
  {
    // Flipping 3 clears it and swapping 1 with 5 moves the remaining bit, leaving only bit 5.
    BooleanFunction bf = withBits(8, 1, 3);
    bf.flipBit(3);
    bf.swapBits(1, 5);
    assertBits(bf, 5);
    // The copy must be independent: flipping bit 0 in c leaves bf at {5}.
    BooleanFunction c = bf.copy();
    c.flipBit(0);
    assertBits(bf, 5);
    assertBits(c, 0, 5);
    // {1,2} xor {0,5} gives {0,1,2,5}, and the following check shows that c, the argument, is left
    // unchanged.
    assertBits(withBits(8, 1, 2).xorWith(c), 0, 1, 2, 5);
    assertBits(c, 0, 5);
    // Pasting a size-2 function with bit 0 set at offset 4 sets bit 4 and clears bit 5, turning
    // {5} into {4}.
    bf.pasteBooleanAt(withBits(2, 0), 4);
    assertBits(bf, 4);
    // {4} against {0,5} differs at positions 0, 4 and 5.
    assertEquals(3, bf.getHammingDistanceWith(c));
    // Three set bits contribute -1 each and five clear bits +1 each, giving 8-6 = 2.
    assertEquals(8-2*3, withBits(8, 0, 4, 7).getSumOverFHat());
  }

  @Test public void changeBasisFollowsTheMap()
  {
    // With basis {1,2,4}, bit w of y picks basis[2-w], so the map reverses the three bits.
    assertBits(withBits(8, 1, 3).changeBasis(new int[]{1,2,4}), 4, 6);
  }

  static BooleanFunction roundTrip(BooleanFunction bf) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    bf.write(new DataOutputStream(bytes));
    BooleanFunction back = new BooleanFunction();
    back.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    return back;
  }

  @Test public void writeThenReadGivesSameFunction() throws Exception
  {
    // Sizes 8 and 128 cover a function that fits inside one long and one that spans two.
    BooleanFunction small = roundTrip(withBits(8, 0, 5));
    assertEquals(8, small.getSize());
    assertBits(small, 0, 5);
    BooleanFunction large = roundTrip(withBits(128, 0, 63, 70, 127));
    assertEquals(128, large.getSize());
    assertBits(large, 0, 63, 70, 127);
  }

  @Test public void longsHoldTheBits()
  {
    // Bits 0 and 63 fill the first long as MIN_VALUE+1, and bit 70 is bit 6 of the second long,
    // which is 64.
    long[] longs = withBits(128, 0, 63, 70).getAsArrayOfLongs();
    assertArrayEquals(new long[]{Long.MIN_VALUE+1, 64}, longs);
    BooleanFunction same = new BooleanFunction(128), reversed = new BooleanFunction(128);
    same.convertArrayOfLongsToBitSet(longs);
    assertEquals(bitSet(0, 63, 70), same.fFunc);
    // Within each long, bit b maps to bit 63-b, so 0 and 63 swap places and 70 (64+6) becomes
    // 64+57 = 121.
    reversed.convertArrayOfOtherLongsToBitSet(longs);
    assertEquals(bitSet(0, 63, 121), reversed.fFunc);
  }

  @Test public void printSeparatesLongs()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    withBits(128, 0, 63, 70).print(new PrintStream(out));
    // The longs are printed on their own line, each followed by a space.
    assertTrue(out.toString().contains("\n-9223372036854775807 64 \n"));
  }
}
