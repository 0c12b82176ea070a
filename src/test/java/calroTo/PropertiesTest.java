/*
 * Tests Properties' cryptographic measures against direct sums and known functions. The measures
 * are the Walsh spectrum, non-linearity, autocorrelation, ANF and degree, correlation immunity,
 * incremental deltas for flipped bits and cost functions. Each Properties object gets an
 * LOmegaXTable of the same size right after construction, before anything is computed. directWalsh
 * and directAC recompute the values by brute force over every input.
 */
package calroTo;

import static org.junit.Assert.*;

import java.util.function.IntPredicate;

import org.junit.Test;

public class PropertiesTest
{
  // Builds the function of size 2^n whose bits are set where f says so.
  static BooleanFunction bf(int size, IntPredicate f)
  {
    BooleanFunction bf = new BooleanFunction(size);
    for(int x=0;x<size;x++){bf.setIthBitToBool(x, f.test(x));}
    return bf;
  }
  /**
   * x0x1 xor x2x3 is bent on four variables, so every Walsh value has magnitude 4.
   */
  static final BooleanFunction BENT = bf(16, x -> ((x&3)==3)^((x&12)==12));
  static final BooleanFunction AND3 = bf(8, x -> x==7);
  static final BooleanFunction PARITY3 = bf(8, x -> Integer.bitCount(x)%2==1);

  static Properties props(int size)
  {
    Properties p = new Properties(size);
    p.setLOmegaXTable(new LOmegaXTable(size));
    return p;
  }

  /**
   * The sum over x of (-1)^(f(x) xor parity(w&x)).
   */
  static int directWalsh(BooleanFunction f, int w)
  {
    int sum=0;
    for(int x=0;x<f.getSize();x++){sum+=(f.getIthBit(x)^(Integer.bitCount(w&x)%2==1))?-1:1;}
    return sum;
  }

  /**
   * The sum over x of +1 where f(x) equals f(x xor s) and -1 elsewhere.
   */
  static int directAC(BooleanFunction f, int s)
  {
    int sum=0;
    for(int x=0;x<f.getSize();x++){sum+=(f.getIthBit(x)==f.getIthBit(x^s))?1:-1;}
    return sum;
  }

  @Test public void walshSpectrumAndNonLinearity()
  {
    Properties p = props(16);
    int[] WH = p.calcAllWalshHadamardOmegas(BENT);
    for(int w=0;w<16;w++)
    {
      assertEquals(directWalsh(BENT, w), WH[w]);
      assertEquals(WH[w], p.calcWalshHadamardOmega(BENT, w));
    }
    // (16 - max|W|)/2 = (16-4)/2 = 6.
    assertEquals(6, p.getNonLinearity(WH));
    assertTrue(p.checkWalshOK(WH));
    // W(0) is 4 for BENT, so this sets it to -2, which checkWalshOK must reject.
    WH[0]=-WH[0]+2;
    assertFalse(p.checkWalshOK(WH));
    Properties p8 = props(8);
    Histogram h = p8.formWalshHist(p8.calcAllWalshHadamardOmegas(AND3), 7);
    // The histogram counts |W|: seven values of 2 and one value of 6.
    assertArrayEquals(new int[]{0,0,7,0,0,0,1}, h.hist);
  }

  @Test public void autocorrelations()
  {
    Properties p = props(8);
    BooleanFunction f = bf(8, x -> x==1||x==2||x==6);
    int[] AC = p.calcAllAutocorrelations(f);
    int[] WH = p.calcAllWalshHadamardOmegas(f);
    int max=0, squares=0;
    for(int s=0;s<8;s++)
    {
      int r = directAC(f, s);
      assertEquals(r, AC[s]);
      assertEquals(r, p.calcAutoCorrelation(s, f));
      // The same autocorrelation must come from the function itself and from its Walsh spectrum.
      assertEquals(r, p.calcAutoCorrelation(s, WH));
      if(s>0){max=Math.max(max, Math.abs(r));}
      squares+=r*r;
    }
    int[] before = AC.clone();
    // The maximum |AC(s)| is taken over s > 0 only, and the input array must be left unmodified.
    assertEquals(max, p.getAutoCorrelation(AC));
    assertArrayEquals(before, AC);
    // The sum of squares includes s = 0.
    assertEquals(squares, p.getSquaresOfAC(AC));
    // sum_w W(w)W(w^s) is 2^{2n} at s=0 and 0 elsewhere for every function.
    assertArrayEquals(new int[]{64,0,0,0,0,0,0,0}, p.getSigmaFwFws(WH));
  }

  @Test public void algebraicNormalFormAndDegree()
  {
    Properties p = props(16);
    BooleanFunction anf = p.calcANF(BENT);
    // The monomials x0x1 and x2x3 sit at indices 3 and 12.
    for(int i=0;i<16;i++){assertEquals(i==3||i==12, anf.getIthBit(i));}
    assertEquals(0, p.getBooleanFunctionFromANF(anf).getHammingDistanceWith(BENT));
    assertEquals(2, p.checkAlgebraicDegree(BENT));
    assertEquals(0, p.checkAlgebraicDegree(new BooleanFunction(16)));
    // The same seed must give the same function.
    BooleanFunction r1 = p.generateRandomANFOfDegreeN(new JACRandom(7), 2);
    BooleanFunction r2 = p.generateRandomANFOfDegreeN(new JACRandom(7), 2);
    assertEquals(0, r1.getHammingDistanceWith(r2));
    // A degree bound of 2 allows no monomial with more than two variables.
    for(int i=0;i<16;i++){if(Integer.bitCount(i)>2){assertFalse(r1.getIthBit(i));}}
    assertTrue(p.checkAlgebraicDegree(p.getBooleanFunctionFromANF(r1))<=2);
  }

  @Test public void correlationImmunity()
  {
    Properties p = props(8);
    int[] WH = p.calcAllWalshHadamardOmegas(PARITY3);
    // Parity of three variables has a nonzero Walsh value only at w = 7 (weight 3), so the order
    // is 2.
    assertEquals(2, p.getCorrelationImmunityAchieved(WH));
    assertTrue(p.isCorrelationImmuneM(WH, 2));
    assertFalse(p.isCorrelationImmuneM(WH, 3));
    // AND3 has W(1) = ±2, so it fails even order 1 and the result is -1.
    assertEquals(-1, p.getCorrelationImmunityAchieved(p.calcAllWalshHadamardOmegas(AND3)));
  }

  @Test public void flipDeltasMatchRecomputation()
  {
    Properties p = props(16);
    BooleanFunction f = p.generateRandomANFOfDegreeN(new JACRandom(3), 4);
    int I=5, J=12;
    int[] WH = p.calcAllWalshHadamardOmegas(f), AC = p.calcAllAutocorrelations(f);
    int[] dW = new int[16], dAC = new int[16];
    BooleanFunction g = f.copy();
    g.flipBit(I);
    // The deltas are written into the caller's arrays and are measured against f before any flip.
    p.getDeltaWalshByFlippingIndexI(I, f, dW);
    p.getDeltaAutoCorrelByFlippingIndexI(I, f, dAC);
    checkDeltas(p, g, WH, AC, dW, dAC);
    g.flipBit(J);
    // The I-and-J deltas are measured against the original spectra, matching g after both flips.
    p.getDeltaWalshByFlippingIandJ(I, J, f, dW);
    p.getDeltaAutoCorrelByFlippingIandJ(I, J, f, dAC);
    checkDeltas(p, g, WH, AC, dW, dAC);
  }

  /**
   * Each delta must equal the fresh recomputation on g minus the original value.
   */
  static void checkDeltas(Properties p, BooleanFunction g, int[] WH, int[] AC, int[] dW, int[] dAC)
  {
    int[] WH2 = p.calcAllWalshHadamardOmegas(g), AC2 = p.calcAllAutocorrelations(g);
    for(int k=0;k<16;k++)
    {
      assertEquals(WH2[k]-WH[k], dW[k]);
      assertEquals(AC2[k]-AC[k], dAC[k]);
    }
  }

  @Test public void costFunctions()
  {
    // AND3 has |W| = 6 at omega 0 and 2 elsewhere.
    Properties p = props(8);
    int[] WH = p.calcAllWalshHadamardOmegas(AND3);
    // With parameters 4 and 2, each |W| contributes (|W|-4)^2: 4 for the 6 and 4 for each of the
    // seven 2s.
    p.setNewCostsParms(4, 2);
    assertEquals(4+7*4, p.getNewCost(WH), 1e-9);
    // With bound 3, only the |W| = 6 entry counts.
    p.setConsiderBound(3);
    assertEquals(4, p.getNewCost(WH), 1e-9);
    assertEquals(4+4, p.getNewCostOfIndicatedItems(new int[]{0,1}, WH), 1e-9);
    // The X-zero variant treats the first parameter as 0: 6^2 + 2^2 = 40.
    assertEquals(36+4, p.getNewCostWithXZeroOfIndicatedItems(new int[]{0,1}, WH), 1e-9);
    // |1 - i^2| is 35 at 6 and 3 at 2.
    p.setPolyCoeffs(new double[]{1,0,-1});
    assertEquals(35, p.getNewPolyCost(WH), 1e-9);
    p.setConsiderBound(0);
    assertEquals(35+7*3, p.getNewPolyCost(WH), 1e-9);
    // Dividing by the polynomial i gives 35/6 at 6 and 3/2 at each 2.
    p.setPolyDivQCoeffs(new double[]{0,1});
    p.calcPadeResults();
    assertEquals(35.0/6+7*1.5, p.getPadeNewCost(WH), 1e-9);
  }
}
