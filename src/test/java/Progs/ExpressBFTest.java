/*
 * Runs ExpressBF's command-line entry point, which takes a size, one truth-table bit per input and
 * an output path, and checks the report it writes. The AND test checks the Walsh values, the
 * non-linearity and the f_hat expansion. The other test expects too few arguments to throw.
 */
package Progs;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ExpressBFTest
{
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  @Test public void writesDecompositionOfAnd() throws Exception
  {
    File out = new File(tmp.getRoot(), "out.txt");
    // Size 4 with truth table 0,0,0,1 is the two-input AND, so only input 3 is set.
    ExpressBF.main(new String[]{"4", "0", "0", "0", "1", out.getPath()});
    String text = new String(Files.readAllBytes(out.toPath()), "UTF-8");
    // Each value is the sum over x of (-1)^(f(x) xor w·x); for w=3, inputs 1 and 2 give -1 and
    // input 3 gives -1, so the sum is 1-1-1-1 = -2.
    int[] expected = {2, 2, 2, -2};
    for(int w=0;w<4;w++){assertTrue(text.contains("F("+w+")=[ f_hat DOT L_"+w+"_hat ] = "+expected[w]+"\n"));}
    assertTrue(text.contains("Non-linearity is 1/2(4 - 2) =  1"));
    // Each coefficient is the Walsh value divided by the size 4, so 2/4 = 0.5 and -2/4 = -0.5.
    assertTrue(text.contains("f_hat = 0.5 L_0_hat + 0.5 L_1_hat + 0.5 L_2_hat + -0.5 L_3_hat"));
  }

  @Test(expected = Exception.class) public void rejectsWrongNumberOfArguments() throws Exception
  {
    // Size 4 needs four truth-table bits, but only two are given before the path.
    ExpressBF.main(new String[]{"4", "0", "1", new File(tmp.getRoot(), "x.txt").getPath()});
  }
}
