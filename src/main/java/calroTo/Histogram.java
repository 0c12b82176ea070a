/*
 * Counts how often each positive value occurs among a vector's components, using one bin per
 * value. The bins can be written to a text block by print and parsed back from that block by read,
 * which checks the bin index before each count.
 */
package calroTo;

import java.io.PrintStream;
import java.io.StreamTokenizer;

public class Histogram
{

 int size=0;
 int[] hist;


 public Histogram(int s)
  {
  size=s;
  hist=new int[size];
  for(int i=0;i<size;i++){hist[i]=0;}
  }


  public Histogram(){}

  public void reset()
  {
  for(int i=0;i<size;i++){hist[i]=0;}
  }

  public int getSize(){return size;}

  public Histogram copy()
  {
    Histogram HCopy=new Histogram(size);
    for(int i=0;i<size;i++){HCopy.hist[i]=this.hist[i];}
    return HCopy;
  }


  public void incrementIth(int i)
  {
    hist[i]++;
  }


  public void setIthValue(int i,int val)
  {
    hist[i]=val;
  }

  public int getIthValue(int i)
  {
    return hist[i];
  }

  public void formHistogramOf(ColVector p)
  {
    this.reset();
   int pSize=p.getSize();
   // Each positive component x increments bin x, so x must be below size; {0, 2, 2, 1} gives bin 1
   // = 1 and bin 2 = 2.
   for(int j=0;j<pSize;j++)
   {
    int x=p.getJthElement(j);
     if(x>0){this.incrementIth(x);}
    }
  }


  public void print(PrintStream ps)
  {
  ps.println();
  ps.println("HISTOGRAM");
  ps.println("SIZE "+size);
  for(int i=0;i<size;i++)
    {
    ps.print(i+"  "+hist[i]+"  ");
    // Starts a new line after bins 10, 21, 32 and so on, giving eleven pairs per row.
    if(10==i%11){ps.println();}
    }
  ps.println();
  ps.println("ENDHISTOGRAM");ps.println();
  }



 public void read(StreamTokenizer stok) throws Exception
  {
  int next=0;
  stok.whitespaceChars(0,32);
  stok.parseNumbers();
  for(next=stok.nextToken();
      ((next!=StreamTokenizer.TT_WORD)||(!stok.sval.equals("HISTOGRAM")));
       next=stok.nextToken()){if(next==StreamTokenizer.TT_EOF){throw new Exception();}}
  // The loop begins on the HISTOGRAM token, which fails the test, so it moves on and reads until
  // SIZE.
  for(;(next!=StreamTokenizer.TT_WORD)||(!stok.sval.equals("SIZE"));
  next=stok.nextToken()){if(next==StreamTokenizer.TT_EOF){throw new Exception();}}
  next=stok.nextToken();
  size=(int)stok.nval;
  hist=new int[size];

  int i=0;
   for(i=0;i<size;i++)
    {
    next=stok.nextToken();
    // Each count must be preceded by its own bin index in order, as print writes it; a mismatch
    // throws.
    if(i!=(int)stok.nval){throw new Exception();}
    next=stok.nextToken();
    hist[i]=(int)stok.nval;
    }

  for(;(next!=StreamTokenizer.TT_WORD)||(!stok.sval.equals("ENDHISTOGRAM"));
    next=stok.nextToken()){if(next==StreamTokenizer.TT_EOF){throw new Exception();}}

  }




}
