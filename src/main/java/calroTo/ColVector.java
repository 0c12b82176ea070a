/*
 * A column of integer components with an optional name and a modulus used for dot products, plus
 * in-place arithmetic, conversion to a BitSet and a text format. print writes the COLVECTOR block
 * that read parses back, with read using advanceToIdentifiedString to skip to each keyword.
 */
package calroTo;

import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.util.BitSet;

public class ColVector
{


 String name=null;
 int size=0;
 //Modulus used for dot products.
 int fieldN=java.lang.Integer.MAX_VALUE;
 int[] comps=null;


 
  public int getSize(){return size;}

  //**Construct zero vector.
 public  ColVector(int s,int field)
  {
  size=s; fieldN=field;
  comps=new int[size];
  for(int i=0;i<size;i++){comps[i]=0;}
  }


  public ColVector(){}

  /**
   * Stores a fresh String, so the copy does not share identity with the argument.
   */
  public void setName(String n){name=new String(n);}

  public String getName(){return name;}

  public ColVector copy()
  {
    ColVector result=new ColVector(size,fieldN);
    for(int i=0;i<size;i++){result.comps[i]=this.comps[i];}
    result.name=(this.name==null)?null:new String(this.name);
    return result;
  }


  public void setJthElement(int j,int val)
  {
    comps[j]=val;
  }

  public int getJthElement(int j)
  {
    return comps[j];
  }

  public void negate()
  {
    for(int i=0;i<size;i++){comps[i]=-comps[i];}
  }


  public void negateJthElement(int j)
  {
    comps[j]=-comps[j];
  }


  public void setAllToZero()
  {
    for(int i=0;i<size;i++){comps[i]=0;}
  }

  /**
   * Any value other than 1 becomes 1, so 0 gives 1 and 5 also gives 1.
   */
  public void flipJth01Element(int j)
  {
    if(comps[j]==1){comps[j]=0;}
    else{comps[j]=1;}
  }


 public BitSet getAsBitSet()
  {
    BitSet bs =new BitSet(size);
    // Only strictly positive components become set bits; for {2, 0, -1} only bit 0 is set.
    for(int i=0;i<size;i++)
    {
     if(comps[i]>0){bs.set(i);}
     else{bs.clear(i);}
    }
    return bs;
  }

  // *this := *this+ v
  public void addThisVector(ColVector v)
  {
    // Loops over this vector's size, so v must have at least that many components.
    for(int i=0;i<size;i++)
     {
      comps[i]+=v.comps[i];
     }
  }

  // *this := *this - v
  public void subtractThisVector(ColVector v)
  {
    for(int i=0;i<size;i++)
     {
      comps[i]-=v.comps[i];
     }
  }


  public boolean checkAllNonNegative()
  {
    boolean result=true;
    for(int i=0;i<size;i++){result&=comps[i]>=0;}
    return result;
  }


  public void swapElements(int i,int j)
  {
    int temp=comps[i];
    comps[i]=comps[j];
    comps[j]=temp;
  }


  public int getDotProductWith(ColVector colV)
  {
    int sum=0;
    for(int k=0;k<size;k++){sum+=((comps[k])*(colV.comps[k]));}
    // Java's remainder keeps the sign of the sum, so a negative sum gives a result between
    // -(fieldN-1) and 0.
    return sum%fieldN;
  }


  public void print(PrintStream ps)
  {

  ps.println();
  ps.println("COLVECTOR");
  ps.println("NAME  "+name);
  ps.println("SIZE  "+size);
  ps.println("FIELDN  "+fieldN);
  for(int i=0;i<size;i++){ps.print(" "+comps[i]);}
  ps.println();
  ps.println("ENDCOLVECTOR");
  ps.println();

  }



 public void read(StreamTokenizer stok) throws Exception
  {
  int next=0;
  // Characters 0 to 32 act as separators and numbers become TT_NUMBER tokens with nval set.
  stok.whitespaceChars(0,32);
  stok.parseNumbers();
  next= advanceToIdentifiedString(stok,"COLVECTOR");
  next= advanceToIdentifiedString(stok,"NAME");
  next= stok.nextToken();
  // The name must be read as a word token, since the name is taken from sval.
  this.name=new String(stok.sval);
  next= advanceToIdentifiedString(stok,"SIZE");
  next= stok.nextToken();
  this.size=(int)stok.nval;
  System.out.println("Size is   "+this.size);
  this.comps=new int[size];
  // The token after the size is read before the check, so FIELDN can be detected.
  next= stok.nextToken();
   // FIELDN is optional
   if((next==StreamTokenizer.TT_WORD)&&(stok.sval.equals("FIELDN")))
  { next= stok.nextToken();
    this.fieldN=(int)stok.nval;
  }
  else{stok.pushBack();}
  for(int pos=0;pos<this.size;pos++)
    {
     next= stok.nextToken();
     // Each component is taken from nval and truncated to int.
     this.comps[pos]=(int)stok.nval;
    }
   next= advanceToIdentifiedString(stok,"ENDCOLVECTOR");
 }




//Advances this stream until a word token equal to
 //strToFind has been read, and returns its token type; throws at end of stream.
 public int advanceToIdentifiedString(StreamTokenizer st,
     String strToFind) throws Exception   
  {
   int locNext=0;
  
   // Number tokens are always skipped.
   for(locNext=st.nextToken();
      ((locNext!=StreamTokenizer.TT_WORD)||(!st.sval.equals(strToFind)));
       locNext=st.nextToken())
    {
    // Reaching the end of the stream before a match raises a plain Exception.
    if(locNext==StreamTokenizer.TT_EOF){throw new Exception();}
    }
      return locNext;
   }




}
