/*
 * Tests ColVector's component arithmetic, its conversion to bits and numbers, and its text round
 * trip through print and read. The round trip feeds printed output back into a StreamTokenizer.
 * Histogram is tested the same way, by bucketing a vector, printing the result and reading it
 * back.
 */
package calroTo;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.math.BigInteger;
import java.util.BitSet;

import org.junit.Test;

public class ColVectorTest
{
  static ColVector vec(int field, int... comps)
  {
    ColVector v = new ColVector(comps.length, field);
    for(int i=0;i<comps.length;i++){v.setJthElement(i, comps[i]);}
    return v;
  }

  static StreamTokenizer tokens(String text){return new StreamTokenizer(new StringReader(text));}

  static String printed(ColVector v)
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    v.print(new PrintStream(out));
    return out.toString();
  }

  @Test public void arithmetic()
  {
    // (1,2,3)+(4,0,-1) gives (5,2,2); adding does not reduce the result by the field 5.
    ColVector a = vec(5, 1, 2, 3);
    a.addThisVector(vec(5, 4, 0, -1));
    assertArrayEquals(new int[]{5,2,2}, a.comps);
    // Subtracting (5,0,0) leaves (0,2,2), negating gives (0,-2,-2) and the swap gives (-2,-2,0).
    a.subtractThisVector(vec(5, 5, 0, 0));
    a.negate();
    a.swapElements(0, 2);
    assertArrayEquals(new int[]{-2,-2,0}, a.comps);
    // Both the 0 and the -2 become 1 after the flip.
    a.flipJth01Element(2);
    a.flipJth01Element(0);
    assertArrayEquals(new int[]{1,-2,1}, a.comps);
    // 4+8+12 = 24, and the dot product is reduced mod the field, giving 4.
    assertEquals(24%5, vec(5, 1, 2, 3).getDotProductWith(vec(5, 4, 4, 4)));
    BitSet bits = new BitSet();
    bits.set(0); bits.set(3);
    // In field 2, only components 0 (value 1) and 3 (value 3) give set bits; 0 and -2 give none.
    assertEquals(bits, vec(2, 1, 0, -2, 3).getAsBitSet());
    // The first component is the most significant bit: 1011 is 13.
    assertEquals(BigInteger.valueOf(13), new IntArrayUtils().convertColVectorToBigInt(vec(2, 1, 0, 1, 1)));
  }

  @Test public void printThenRead() throws Exception
  {
    ColVector v = vec(7, 3, -1, 0);
    v.setName("vec");
    ColVector back = new ColVector();
    back.read(tokens(printed(v)));
    assertEquals("vec", back.getName());
    assertEquals(7, back.fieldN);
    assertArrayEquals(v.comps, back.comps);
    back = new ColVector();
    // Without a field given in the text, fieldN must be Integer.MAX_VALUE.
    back.read(tokens("COLVECTOR NAME w SIZE 2 4 5 ENDCOLVECTOR"));
    assertEquals(Integer.MAX_VALUE, back.fieldN);
    assertArrayEquals(new int[]{4,5}, back.comps);
  }

  @Test public void histogram() throws Exception
  {
    Histogram h = new Histogram(12);
    // With 12 buckets, only value 2 (twice) and value 11 are counted; the 0 and -1 components
    // leave their buckets empty.
    h.formHistogramOf(vec(99, 2, 0, 2, -1, 11));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    h.print(new PrintStream(out));
    Histogram back = new Histogram();
    back.read(tokens(out.toString()));
    assertArrayEquals(new int[]{0,0,2,0,0,0,0,0,0,0,0,1}, back.hist);
    // A body of four numbers after SIZE 2 must make read throw.
    try{new Histogram().read(tokens("HISTOGRAM SIZE 2 1 5 0 3 ENDHISTOGRAM")); fail();}
    catch(Exception e){}
  }
}
