package cz.gardalin.bio.chem.complement;

import cz.gardalin.bio.chem.DimerData;
import cz.gardalin.bio.chem.DimerTools;
import cz.gardalin.bio.msat.Primer;
import cz.gardalin.bio.msat.PrimerPair;

import org.biojava.bio.symbol.SymbolList;

/**
 * Finds complementary stretches between primers by comparing their text. dimerParams must be a
 * DimerDataComplement, because dimerLook casts it. r1, r2 and r3 hold the alignment text from the
 * latest dimerLook call that found a hit.
 */
public class PrimerDimerComplement implements DimerTools
{

	private String r1 = null;
	private String r2 = null;
	private String r3 = null;

	final private DimerData dimerParams;
	/**
	 * Build dimer tester instance
	 * @param dimerParams (final) dimer params
	 */
	public PrimerDimerComplement(final DimerData dimerParams)
	{
		this.dimerParams = dimerParams;
	}

	/**
	 * true when dimerLook finds at least one paired stretch. Empty input gives -1 and so counts as
	 * no hybridization.
	 */
	public boolean hybridize(final Primer p1, final Primer p2)
	{
		final int num = dimerLook(p1,p2);
		final boolean hybridizes = num > 0;
		System.out.println("Hybridize: " + !hybridizes + ": " + num);
		return hybridizes;
	}

	/**
	 * A hairpin is searched for by comparing the primer with itself.
	 */
	public boolean formsHairpin(final Primer p)
	{
		if (dimerLook(p,p) > 0)
			return true;
		return false;
	}

	public boolean isCompatible(final Primer p1, final Primer p2)
	{
		// Short-circuits, so the first hairpin or dimer found decides the result.
		return !(formsHairpin(p1) || formsHairpin(p2) || hybridize(p1, p2));
	}

	public boolean isCompatible(final PrimerPair p)
	{
		return !(formsHairpin(p.left) || formsHairpin(p.right) || hybridize(p.left, p.right));
	}

	/**
	 * Checks only cross-hybridization between the two pairs. Hairpins are not tested here.
	 */
	public boolean isCompatible(final PrimerPair p1, final PrimerPair p2)
	{
		return !(hybridize(p1.left, p2.left) ||
				hybridize(p1.left, p2.right) ||
				hybridize(p1.right, p2.left) ||
				hybridize(p1.right, p2.right));
	}

	/* *****************************************************************************
	 *              'DimerLook' complement
	 * *****************************************************************************/
	/* *****************************************************************************
	 * Input parameters:
	 * s1--------first sequence
	 * s2--------second sequence
	 *
	 * nbase is bases at end should not be paired
	 *       i.e.
	 *       ^           ^                           n_base = 7
	 *5'----AAGTAGGTGAACCTAAACTCTGCTAAG----3'
	 *                                         |||
	 *3'----TTCATCCACTTGGATTTGAGACGATTC----5'
	 *                                        ^
	 ******************************************************************************
	 * m_base is minimal number of bases to be paired
	 *       i.e. there must be m_base or more paired bases in 5'-3' sequence
	 *<--------------------------->
	 *5'----AAGTAGGTGAACCTAAACTCTGCTAAG----3'
	 *            ||||||||||||||||||||None
	 *3'----TTCATCCACTTGGATTTGAGACGATTC----5'
	 ******************************************************************************
	 *pr_sim is % of similarity
	 ******************************************************************************
	 *nxy - pairs number
	 ******************************************************************************
	 *ty - type of pairs (example for 25 pairs)
	 *Positive strands
	 *
	 *Zero -pozition (x[0], lxy[0], y[0])
	 *                            <---    True      ^       True
	 * 3'----ATTCTGTTCCACCTC----5'    CCAGTGGAATAACAT      |  5'----GACCACCTTATTGTAAC----3'
	 *
	 *Type "0" if pairs in such positions
	 *
	 *                               1 <-----      2     ------>
	 *  3'----ATTCTGCTCCACCTC----5'         CCAGTGGAATAACAT
	 *
	 *Type "1" - pairs in first variant
	 *
	 *                               2     ------>         3 <-----
	 *  3'----ATTCTGCTCCACCTC----5'         CCAGTGGAATAACAT
	 *
	 *Type "2" - pairs in second variant
	 *Maximum length of pairs (lxy), positions in strand1 and strand2 (x, y), %ratio
	 *of pairs and mismatches (rxy).
	 * *****************************************************************************/
	public int dimerLook(final SymbolList first, final SymbolList second)
	{
		// Returns -1 when either sequence is empty, 0 when no stretch is found, and otherwise the
		// number of stretches recorded.
		int m_base, n_base, pr_sim;
		int i = 0;
		int j = 0;
		int k = 0;
		int l = 0;
		int ss = 0;
		int l1 = 0;
		int l2 = 0;
		int r = 0;
		int z = 0;
		int h = 0;
		String s1;
		String s2;
		String s3 = "";
		String s = "";
		String a1="", a2="";

		// n_base is raised to at least 5 and then decremented, and m_base is raised to at least 6
		// and to at least n_base+1. Example: with n_base 7 and m_base 10, the search uses n_base 6
		// and m_base 10.
		n_base = Math.max(((DimerDataComplement)dimerParams).getN_base(), 5);
		n_base--;
		m_base=Math.max(Math.max(((DimerDataComplement)dimerParams).getM_base(),6),n_base+1);
		pr_sim=((DimerDataComplement)dimerParams).getPr_sim();

		if(first.length()==0 || second.length()==0)
			return -1;
		s1=first.seqString();
		s2=second.seqString();

		// s1 is always the shorter sequence. On equal lengths, first stays s1.
		if(first.length()>second.length())
		{
			s1=second.seqString();
			s2=first.seqString();
		}

		l1=s1.length();
		l2=s2.length();

		// ss marks identical sequences, as in the self-comparison done by formsHairpin.
		if(s1.equals(s2)) ss=1;

		r1="";r2="";r3="";
		// s3 is s2 reversed and s2 becomes its complement, so matching s1 against s2 finds bases
		// that pair.
		s3 = ReverseDNA(s2);
		s2 = AntiSenseDNA(s3);

		/*Blocks for keeping data: each pair of start positions records at most one stretch*/
		int ty[] = new int[l1*l2+2];
		int x[] = new int[l1*l2+2];
		int y[] = new int[l1*l2+2];
		int lxy[] = new int[l1*l2+2];
		double rxy[] = new double[l1*l2+2];

		if(s1.equals(s2)){System.out.println("s1==s2");z=1;x[1]=1;lxy[1]=l1;y[1]=1;rxy[1]=l1;x[0]=1;lxy[0]=l1;y[0]=1;rxy[0]=l1;}
		/*Blocks  for calculation similarity ratio*/

		int pl[] = new int[l2+1];

		/*Halt block*/
		for (i=0;i<l2-n_base;i++)
		{
			k=-1;
			while(true)
			{
				// Visits each occurrence in s1 of the single base at s2[i].
				k = s1.indexOf(s2.substring(i,1+i),k+1);
				if(k<0) break;

				l=1;
				r=0;

				// Extends only when both positions lie beyond the hit already recorded at pl[k],
				// so bases are not reused inside that hit.
				if(y[pl[k]]+lxy[pl[k]]-1<i && x[pl[k]]+lxy[pl[k]]-1<k)
					/*Block of search of direct coincidence*/
				{
					if(k+n_base>l1 || i+n_base>l2) break;		/*We  can  not  take pieces with  length  of nbase*/
					while(true)
					{
						// Stops two bases before either end so that the one-base lookahead stays
						// in range.
						if((i+l+2>l2) || (k+l+2>l1)) break;  	        /*We  are  the  end  of  nearest string*/
						if(s2.substring(i+l,1+i+l).equals(s1.substring(k+l,1+k+l)))
						{
							l=l+1;
							/*Found  the  compliment  pair*/
						}
						else
						{
							// A single mismatch is bridged when the following pair matches again.
							// l grows by 2 and r counts the mismatches.
							if(s2.substring(i+l+1,2+i+l).equals(s1.substring(k+l+1,2+k+l)))
							{
								l=l+2; r=r+1;
							}
							else
							{
								break;
							}
						}
					}
				}

				if(l>n_base)
				{
					/*Write found data into buffer*/
					r=l-r;
					double val=100.0*r/l;
					if(val>=pr_sim)
					{
						// A stretch shorter than m_base is skipped unless it reaches the end of s1
						// or starts at i 0 or 1.
						if((k+l+1<l1) && (l<m_base) && (i>1)) continue;
						else
						{
							z=z+1;
							System.out.println("l>nbase z++" + n_base + " " + l);
							x[z]=k;
							lxy[z]=l;
							y[z]=i;
							rxy[z]=r;
							if((y[i]<2) || (l1-x[i]+lxy[i]<1) || (x[i]+lxy[i]>11))
								ty[i]=1;/*Calculating type of pair*/

							if((ss==1) && (x[i]+lxy[i]+lxy[i]+1>l1) && (x[i]+lxy[i]<l2+1-y[i]+lxy[i]))
								ty[i]=2;/*Calculating type of pair*/

							// Slot 0 keeps the hit with the most matched bases. On a tie, the
							// earlier hit is kept.
							if(rxy[z]>rxy[0])
							{
								x[0]=x[z];
								lxy[0]=lxy[z];
								y[0]=y[z];
								rxy[0]=rxy[z];
							}/*The variant with more chain*/
							for(j=0;j<l;j++) pl[k+j]=z;
							l=1; r=0;
						}
					}
				}
				// A gap-free stretch of exactly n_base bases is recorded under the same end rule,
				// with all its bases counted as matched.
				if(l==n_base && r==0)
				{
					if((k+l+1<l1) && (l<m_base) && (i>1))
					{
						continue;
					}
					else
					{
						z=z+1;
						System.out.println("l==nbase z++");
						x[z]=k; lxy[z]=l; y[z]=i; rxy[z]=l;

						if((y[i]<2) || (l1-x[i]+lxy[i]<1) || (x[i]+lxy[i]>11))
							ty[i]=1;

						if((ss==1) && (x[i]+lxy[i]+lxy[i]+1>l1) && (x[i]+lxy[i]<l2+1-y[i]+lxy[i]))
							ty[i]=2;

						if(rxy[z]>rxy[0])
						{
							x[0]=x[z]; lxy[0]=lxy[z]; y[0]=y[z]; rxy[0]=rxy[z];
						}

						for(j=0;j<l;j++) pl[k+j]=z;
						l=1; r=0;
					}
				}
			}
		}

		/*do not write data is no dimer structure*/
		/*Remark! Data for other dimer structures is not saved*/
		if(z==0) return 0;

		/*Use data from buffer*/
		{
			// h is the offset between the best hit's position in s1 and in s2. The strand that
			// starts later is padded with spaces. Example: x[0]=5 and y[0]=2 give h=3, so three
			// spaces go before the lower strands.
			h=x[0]-y[0];
			a1=""; a2="";s="";

			if(h==0)
			{
				a1="5-"+s1+"->";
				a2="<-"+s3+"-5";
				s ="<-"+s2+"-5";
			}

			if(h>0)
			{
				a1="5-"+s1+"->";
				final char[] value = new char[h];
				for(int f = 0; f<h; f++)
					value[f] = ' ';
				a2= new String(value)+"<-"+s3+"-5";
				s = new String(value)+"<-"+s2+"-5";
			}

			if(h<0)
			{
				final char[] value = new char[y[0]-x[0]];
				for(int f = 0; f<y[0]-x[0]; f++)
					value[f] = ' ';
				a1 = new String(value)+"5-"+s1+"->";
				a2="<-"+s3+"-5"; s="<-"+s2+"-5";
			}

			/*Type of pair in positive strand*/
			r1=a1;r3=a2;

			// l1 ends up as the shorter of the two line lengths, which keeps the comparison below
			// in range.
			l1=r1.length(); l2=s.length(); l=0;
			if(l1<l2) l=l2;
			if(l1>l2) {l=l1; l1=l2;}
			char[] ch = new char[l1-2];
			ch[0]=' ';
			ch[1]=' ';
			// A '|' marks a position where r1 equals the reverse complement s, which is where r1
			// and r3 pair. The first two positions cover the "5-" and "<-" prefixes.
			for(i=2;i<l1-2;i++)
			{
				if(s.substring(i,3+i-2).equals(r1.substring(i,3+i-2)))
					ch[i]='|';
				else ch[i]=' ';
			}

			r2=new String(ch);
		}
		//End-------------------------------------------------------------------------------------
		System.out.println("Dimer look: " + z);
		return z; /* When calling program call once dimerLook & then refer to
				global variables for other results r1, r2, r3 */

	}


	/* *****************************************************************************
	 *              'ReverseDNA' function
	 * *****************************************************************************/
	/* *****************************************************************************
	 * Make reverse strand from forward
	 ******************************************************************************/
	static String ReverseDNA(final String s)
	{
		int n=0;
		final int l= s.length();
		final char[] Str = new char[l];
		for (int i=l-1;i >= 0; i--)
		{
			Str[n++]=s.charAt(i);
		}
		return new String(Str);

	}


	/* *****************************************************************************
	 *              'Seq' function
	 * *****************************************************************************/
	String Seq (final String Str1)
	{
		final String Str=Str1.toLowerCase();
		String ReturnString="";
		char c;
		for (int i=0;i < Str.length();i++)
		{
			c=Str.charAt(i);
			if (c=='a'||c=='t'||c=='c'||c=='g'||
					c=='r'||c=='y'||c=='m'||c=='k'||
					c=='w'||c=='b'||c=='d'||c=='v'||
					c=='h'||c=='s'||c=='n'||c=='u')
			{
				ReturnString=ReturnString+c;
			}
		}
		return ReturnString;
	}


	/* *****************************************************************************
	 *              'Tm' function
	 * *****************************************************************************/
	double Tm (final String s,final float a,final float O)
	{
		double dr;
		double dH=3400;
		double dS=12.4;
		double T=0;
		String str=s;
		final int j=str.length();
		for(int i=0;i<j-1;i++)
		{
			final String compare=str.substring(i,i+2);
			if(compare.equals("aa") || compare.equals("tt"))
			{
				dS=dS+24;
				dH=dH+9100;
			}
			if(compare.equals("at"))
			{
				dS=dS+23.9;
				dH=dH+8600;
			}
			if(compare.equals("ta"))
			{
				dS=dS+16.9;
				dH=dH+6000;;
			}
			if(compare.equals("ca") || compare.equals("tg"))
			{
				dS=dS+12.9;
				dH=dH+5800;
			}
			if(compare.equals("gt") || compare.equals("ac"))
			{
				dS=dS+17.3;
				dH=dH+6500;
			}
			if(compare.equals("ct") || compare.equals("ag"))
			{
				dS=dS+20.8;
				dH=dH+7800;
			}
			if(compare.equals("ga") || compare.equals("tc"))
			{

				dS=dS+13.5;
				dH=dH+5600;
			}
			if(compare.equals("cg"))
			{
				dS=dS+27.8;
				dH=dH+11900;
			}
			if(compare.equals("gc"))
			{
				dS=dS+26.7;
				dH=dH+11100;
			}
			if(compare.equals("gg") || compare.equals("cc"))
			{
				dS=dS+26.6;
				dH=dH+11000;
			}

		}
		dr=-dH/(1.9872*Math.log(O/1600)-dS);
		T=(16.6*Math.log(a)/Math.log(10))+dr-273.15;
		if(T<0) T=0;
		if (T>95) T=95;
		return T;

	}


	/* *****************************************************************************
	 *              'NumSeq' function
	 * *****************************************************************************/
	String NumSeq (final String str)
	{
		char c;
		String ReturnString = "";
		int n=0;
		for (int i=0;i < str.length();i++)
		{
			c=str.charAt(i);
			if (c=='1'||c=='2'||c=='3'||c=='4'||
					c=='5'||c=='6'||c=='7'||c=='8'||
					c=='9'||c=='0')
			{
				ReturnString=ReturnString+c;
			}
			if ((c=='.'||c==',') && (n==0))
			{
				ReturnString=ReturnString+".";
				n=1;
			}
		}
		if (ReturnString=="") ReturnString="0";
		return ReturnString;
	}


	/* *****************************************************************************
	 *              'AntiSenseDNA' function
	 * *****************************************************************************/
	/* *****************************************************************************
	 * Make antisense strand from forward
	 ******************************************************************************/
	String AntiSenseDNA (final String s)
	{
		final int l=s.length();
		final char[] chr1 = new char[l];
		for (int i=0;i < l; i++)
		{
			final char c = s.charAt(i);
			if (c=='a') chr1[i]='t';
			if (c=='t') chr1[i]='a';
			if (c=='c') chr1[i]='g';
			if (c=='g') chr1[i]='c';
			if (c=='r') chr1[i]='y';
			if (c=='y') chr1[i]='r';
			if (c=='m') chr1[i]='k';
			if (c=='k') chr1[i]='m';
			if (c=='w') chr1[i]='w';
			if (c=='n') chr1[i]='n';
			if (c=='s') chr1[i]='s';
			if (c=='v') chr1[i]='b';
			if (c=='b') chr1[i]='v';
			if (c=='d') chr1[i]='h';
			if (c=='h') chr1[i]='d';
		}
		return new String(chr1);

	}


	/* *****************************************************************************
	 *              'CG' function
	 * *****************************************************************************/
	double CG(final String str)
	{
		double dr=0;
		final int l=str.length();
		for (int i=0;i < l;i++)
		{
			final char c=str.charAt(i);
			if (c=='c' || c=='g' || c=='s') dr=dr+1;
			if(c=='m')dr=dr+1/2.0;
			if(c=='k')dr=dr+1/2.0;
			if(c=='r')dr=dr+1/2.0;
			if(c=='y')dr=dr+1/2.0;
			if(c=='v')dr=dr+0.66;
			if(c=='b')dr=dr+0.66;
			if(c=='d')dr=dr+0.33;
			if(c=='h')dr=dr+0.33;
			if(c=='n')dr=dr+1/2.0;
		}
		return 100*dr/l;

	}

	@Override
	public StringBuffer getLog()
	{
		// Always returns null, so callers must handle a missing log.
		return null;
	}

}
