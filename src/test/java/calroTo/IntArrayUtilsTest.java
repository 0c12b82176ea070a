/*
 * Checks IntArrayUtils' GF(2) rank and basis helpers, its element-wise array operations and its
 * searches and conversions, together with the static bit-counting helpers in NumberBitCounts and
 * BitSetUtils. Expected values are worked out by hand from small arrays.
 */
package calroTo;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.util.BitSet;

import org.junit.Test;

public class IntArrayUtilsTest
{
  IntArrayUtils u = new IntArrayUtils();

  @Test public void rankAndChangeOfBasis()
  {
    // 3 is 1 xor 2, so only two of the three vectors are independent.
    assertEquals(2, u.getBitRank(new int[]{3,1,2}));
    // 3 and 1 are kept, 2 (= 3 xor 1) is skipped and 4 completes the set of size 3.
    assertArrayEquals(new int[]{3,1,4}, u.getIndependentSetOfSizeN(new int[]{3,1,2,4}, 3));
    // Entry y is the xor of the basis vectors chosen by y's bits, with bit 0 choosing 5, bit 1
    // choosing 3 and y=3 giving 3 xor 5 = 6.
    assertArrayEquals(new int[]{0,5,3,6}, u.doChangeOfBasis(new int[]{3,5}, 4));
  }

  @Test public void arrayHelpers()
  {
    int[] a = {3,-7,2};
    // Only a's length is used, so the extra 9 in b is ignored.
    IntArrayUtils.addBToA(a, new int[]{1,1,1,9});
    assertArrayEquals(new int[]{4,-6,3}, a);
    IntArrayUtils.subtractBFromA(a, new int[]{4,0,0});
    assertArrayEquals(new int[]{0,-6,3}, a);
    assertEquals(3, u.getMaxValue(a));
    assertEquals(-6, u.getMinValue(a));
    assertEquals(6, u.getMaxAbsValue(a));
    assertEquals(0, u.getMinAbsValue(a));
    // 0 + 36 + 9 = 45.
    assertEquals(45, u.squareItAll(a));
    assertEquals(2, u.countNumberAtValue(new int[]{1,2,1}, 1));
    assertArrayEquals(new int[]{0,2}, u.getIndicesWithValue(1, new int[]{1,2,1}));
    // No match gives null rather than an empty array.
    assertNull(u.getIndicesWithValue(5, a));
    assertArrayEquals(new int[]{1,2}, u.getIndicesWithValueGreaterThanOrEqualTo(2, new int[]{1,2,5}));
    assertNull(u.getIndicesWithValueGreaterThanOrEqualTo(6, new int[]{1,2,5}));
    assertEquals(BigInteger.valueOf(13), u.convertBinaryArrayToBigInt(new int[]{1,0,1,1}));
    // Only the listed indices are examined; the largest absolute value among -8 and 4 is 8.
    assertEquals(8, u.getMaxAbsValueWithIndices(new int[]{0,1}, new int[]{-8,4}));
    IntArrayUtils.setAllToZero(a);
    assertArrayEquals(new int[3], a);
  }

  @Test public void bitCounts()
  {
    assertEquals(3, NumberBitCounts.countBits(13));
    // The long version counts bits above position 31 as well.
    assertEquals(2, NumberBitCounts.countBits((1L<<40)|1L));
    BitSet bs = new BitSet();
    bs.set(0); bs.set(63);
    // Bits 0 and 63 pack into a long as MIN_VALUE+1.
    assertEquals(Long.MIN_VALUE+1, BitSetUtils.BitSetAsLong(bs));
    assertEquals(bs, BitSetUtils.LongAsBitSet(Long.MIN_VALUE+1));
    assertEquals(2, BitSetUtils.CountBitsSet(bs));
  }
}
