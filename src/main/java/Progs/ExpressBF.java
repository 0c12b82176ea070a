package Progs;

import calroTo.BooleanFunction;
import calroTo.IntArrayUtils;
import calroTo.LOmegaXTable;
import calroTo.Properties;

import java.io.FileOutputStream;
import java.io.PrintStream;

/* This is a simple program that takes a boolean function given in the
* standard form 0/1 and prints its orthogonal (spectral) decomposition.
* The input is converted to the polar form, as the
* polar form is better suited for computation.
* To use the program, the first command line arg is the size 2^n.  Then come size
* args holding the values (0 or 1) of the bf, and finally the name of the output file.
* Any other number of args is rejected.
* This program is primarily for education and illustration as opposed to efficient use.
*/
public class ExpressBF
{




  /**
  *  Main controlling method.
  */
  public static void  main( String[] args ) throws Exception
  {

  int size  = 0;
 IntArrayUtils iaut=new IntArrayUtils();
    int indexArg= 0;
    //First argument must be size as an integer
    size = Integer.parseInt(args[indexArg++]);
     // Exactly size+2 arguments are required: the size, size function values and the output file
     // name. An empty argument list fails earlier, at parseInt of args[0].
     if(args.length!=(size+2))
     {
     throw new Exception();
     }
     int[] bfArr=new int[size];
     for(int x=0;x<size;x++){bfArr[x]=Integer.parseInt(args[indexArg++]);}
     FileOutputStream fos=new FileOutputStream(args[indexArg++]);
     PrintStream ps = new PrintStream(fos);
  Properties props = new Properties(size);
  LOmegaXTable lOmegaTab = new LOmegaXTable(size);

  BooleanFunction bf = new BooleanFunction(size);
      // Only the value 1 sets a bit; any other number counts as 0. A set bit becomes -1 in polar
      // form.
      for(int i=0;i<size;i++){bf.setIthBitToBool(i,(1==bfArr[i]));}
  // setIthBitToBool has already filled fHat; this rebuilds the same values from fFunc.
  bf.calcFHat();
  int[] fHat=bf.getFHat();
  int[] WHads = props.calcAllWalshHadamardOmegas(bf);



  //Now print our input 0/1 boolean function
  ps.println("f is (in standard 0/1 form) :  ");
  printMyArray(ps,bfArr); ps.println(); ps.println();


  ps.println("f_hat (polar form) is :  ");
  printMyArray(ps,fHat);
  ps.println(); ps.println();
  ps.println("We display all vectors is row form for simplicity.");
  ps.println("All inner (i.e. DOT) products and decompositions implicitly act on/refer to the column forms.");
  ps.println();
  for(int w=0;w<size;w++)
  {
   BooleanFunction lw = lOmegaTab.getLOmegaBF(w);
   lw.calcFHat();
   int[] tempLWHat = lw.getFHat();
   ps.println("L_"+w+"_hat is ");
   printMyArray(ps,tempLWHat);
   ps.println();
   ps.println("Walsh Hadamard F("+w+")=[ f_hat DOT L_"+w+"_hat ] = "+WHads[w]);
   ps.println();

  }

  int maxAbsVal=iaut.getMaxAbsValue(WHads);
   ps.println("Non-linearity is 1/2(2^n - max_{w}|F(w)|)");
   ps.println();
   ps.println("Maximum absolute value |F(w)| over all w  is: "+maxAbsVal);
   ps.println();
   // For example, size 8 with maximum |F(w)| of 4 gives 1/2(8-4) = 2.
   ps.println("Non-linearity is 1/2("+size+" - "+maxAbsVal+") =  "+props.getNonLinearity(WHads));
   ps.println();
   ps.println("f_hat can be decomposed as the sum of the projections onto the L_w_hat");
   ps.println("We need to divide the L_w_hat by 2^{n/2} to get unit vectors.");
   ps.println();
   ps.println("f_hat is thus SIGMA_{w} [f_hat DOT L_w_hat/(2^{n/2})] L_w_hat/(2^{n/2})");
   ps.println();
   ps.println("f_hat is thus SIGMA_{w} [F(w)/(2^{n})] L_w_hat     where F(w) are the Walsh Hadamard values");
   ps.println();
   ps.print("f_hat = ");
   // The last term is printed after the loop so the line ends without a trailing " + ". Each
   // coefficient is F(w)/size, e.g. F(w)=4 with size 8 gives 0.5.
   for(int w=0;w<size-1;w++)
   {
     ps.print(((float)WHads[w])/(size)+" L_"+w+"_hat + ");
   } ps.println(((float)WHads[size-1])/(size)+" L_"+(size-1)+"_hat");

   ps.println();
   ps.println("Checking Parseval's Equation holds:");
   ps.println("SIGMA_{w} F(w)^{2} = 2^{2n} = 2^{n} * 2^{n}");
   // The right-hand side printed is size*size, e.g. 64 for size 8; the squares are listed, not
   // summed.
   for(int w=0;w<size-1;w++)
   {
     ps.print("("+WHads[w]+")^{2} + ");
   } ps.print("("+WHads[size-1]+")^{2} = "+(size*size)+" = "+size+" * "+size);
   ps.println();

   }





  /**
   * Values are separated by two spaces, and no newline is written.
   */
  static void printMyArray(PrintStream ps,int[] myArr)
  {
  for(int x=0;x<myArr.length;x++){ps.print(myArr[x]+"  ");}
  }

}
