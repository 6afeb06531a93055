package cz.gardalin.bio.msat.io.topdf;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.msat.io.MultiIO;
import cz.gardalin.bio.msat.multi.MultiList;
import cz.gardalin.bio.msat.multi.Multiplex;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TreeMap;

/** Class handles Data sets for output to the pdf file represented
 *  in channels
 *
 */
public class ElectroPdfWrite{
	
	private Channel[] channels;
	private int minGlobal=2000,maxGlobal=0;	
	private pagePdf[] pages;
	private String title;
	
	/** Method ask for a Document pdf File
	 *  and proceed to create the structure of the document  */
	public static void simplePdf(File filePdf,MultiList mlist,String title){  
		try {
			new ElectroPdfWrite(mlist.size(),mlist,title).GeneratePdf(filePdf);
			
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (DocumentException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}

	}
	
	/** Constructor of the electroforegram diagram*/
	public ElectroPdfWrite(int numChannels,MultiList multilist,String title) throws DocumentException, IOException{
		// numChannels must be at least the number of multiplexes, or the store below overflows.
		channels = new Channel[numChannels];	//por cada grupo que tenga coloco un canal
		this.title=title;
		int ch=0;
		for(Multiplex e:multilist){		//recorre la lista de grupos para cada grupo
			Logger.throwNotice("\n==== MULTIPLEX ======", this);
			Logger.throwNotice("CH="+ch, this);
			channels[ch]= new Channel(e.size(),e); //creo el canal con tamaño del tamaño de la lista y el grupo de seq
			Logger.throwNotice("Microsatelites:"+e.size(), this);
			ch++;
		}
		int indexElementPage=0,acu=0; 
		for(int  i=0;i<channels.length;i++){
			// minGlobal also starts at 2000, so an empty channel (min 2000, max 0) never narrows
			// the global range.
			if(minGlobal>=channels[i].getMin())	
				minGlobal=channels[i].getMin();
			if(maxGlobal<=channels[i].getMax())
				maxGlobal=channels[i].getMax();
			acu=acu+channels[i].totalRepetitionsChannel(); //calcula el total
		}
		
		// Exactly one slot per (repeat, length) pair; the loops below fill them in channel,
		// microsatellite, repeat order.
		pages=new pagePdf [acu];
		Logger.throwNotice("valor "+acu+"Valor pages leng"+pages.length, this);
		Logger.throwNotice("NUM_CANALES: "+channels.length, this);
		for(int i=0;i<channels.length;i++){		//por cada canal
			for(int j=0;j<channels[i].getMsatelements().length;j++){ // por cada elemento msat en cada canal
				MsatRepresentation[] msatrepres=channels[i].getMsatelements();// get posicion msat en el canal
				for(int z=0;z<msatrepres[j].getPosX().length;z++){//por cada posicion en cada msat en cada canal
					int l=msatrepres[j].getPosX(z);
					float r=msatrepres[j].getValR(z);
					pages[indexElementPage]=new pagePdf(l,i,msatrepres[j].getNameMsat(),r);
					indexElementPage++;
				}
			}	
		}	
		
		
	}
	

public void GeneratePdf(File filePdf) throws DocumentException, IOException{
	
    TreeMap<String,DateRow> mapElementos=new TreeMap<String,DateRow>(); //mapa de datos		
	
	float posY=800,posX=20;
	int numLine=1;
	int numPages=1,numPageActual=1;
	DateRow temp2=null;
	int numChannel =0;
	// One row per integer length, 75 rows per page, 10 points apart from y=800: row 75 sits at
	// y=60 and row 76 starts page 2 at y=800.
	for(int j=minGlobal;j<=maxGlobal;j++){		//toda la linea de texto a plasmar en el pdf
		if(numLine>75){
			posY=800;
			posX=20;
			numLine=1;
			numPages++;
		}
		 DateRow daterow=new DateRow(j,posX,posY,numLine, numPages, numChannel); //numLine defines cuando se pasa a la siguietne linea
		// Keys are decimal strings; only exact-key lookups are made, so the map's lexical order is
		// never relied on.
		mapElementos.put(j+"", daterow);
			numLine++;
			posY=posY-10;	
	}
	
	float temposX=0;
	for(int l1=0;l1<pages.length;l1++){	//todos los msat a representar
			// Every length lies within [minGlobal, maxGlobal], so a row always exists for it.
			temp2=mapElementos.get(pages[l1].getLenght()+"");
			temposX=temp2.getPositionX();
			
			float tempChannel=pages[l1].getChannel();
			// Channel i is drawn at x = 20 + 110*i, e.g. channel 2 at x=240; boxes are 100 wide,
			// leaving a 10-point gap.
			tempChannel=tempChannel*110;
			temposX=(20+tempChannel);
			// The row's own x and channel end up holding the last element placed; drawing uses
			// each element's x.
			temp2.setPositionX(temposX);
			temp2.setNumChannel(pages[l1].getChannel());
			String cadena=" "+pages[l1].getName()+" R:  "+pages[l1].getValR();
			datElement dat=new datElement(cadena);
			dat.setChannel(pages[l1].getChannel());
			dat.setPosX(temposX);
			temposX=0;
			temp2.setElementosRow(dat);
	}		
	
	
	
	Document document = new Document();

	Date today = new Date(); 
	DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
	String dateOut = formatter.format(today);

	//Definiendo nombre, propiedades y tipo de salida (Stream)
	PdfWriter writer= PdfWriter.getInstance(document,new FileOutputStream(filePdf));

	document.open();
	PdfContentByte cb = writer.getDirectContent();
	cb.setLineWidth(0.5f);
	// With no repeats at all, minGlobal stays above maxGlobal, no row is created and this lookup
	// returns null; the title then stands alone on page 1.
	DateRow temp=mapElementos.get(minGlobal+"");
	if(temp!=null)
		numPageActual=temp.getNumPage();
	cb.beginText();
	BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
	cb.setFontAndSize(bf, 16);
	cb.setTextMatrix(200, 820); 
	cb.showText(title);    
	cb.fill();
	cb.endText();    
	    
	
	for(int r1=minGlobal;r1<=maxGlobal;r1++){//esto es el alto de todo
			temp=mapElementos.get(r1+"");
			ArrayList<datElement> lista=temp.getElementosRow(); 
			// Rows were paginated beforehand; a change of page number triggers the page break.
			boolean newPage = (temp.getNumPage()!=numPageActual); 
			
			if (newPage)	{
				numPageActual=temp.getNumPage();
				document.newPage();
				cb.setLineWidth(0.5f);
			}
			
			// Footer with page number and date is drawn once per page, including the first.
			if (newPage || r1==minGlobal) {
				cb.beginText();
				cb.setFontAndSize(bf, 7);
				cb.setColorFill(Color.BLACK);
				cb.setTextMatrix(1, 10);
				// numPages is already final because every row was numbered before drawing began.
				cb.showText(numPageActual+" of "+numPages);
				cb.setTextMatrix(530, 10);
				cb.showText(dateOut);
				cb.fill();
				cb.endText();
			}
			
			
			cb.beginText();
			cb.setFontAndSize(bf, 7);
			cb.setColorFill(Color.BLACK);
			cb.setTextMatrix(1, temp.getPositionY());
			cb.showText((temp.getLabel()+""));
			cb.fill();
			cb.endText();

			
			for(int x1=0;x1<lista.size();x1++){ //toda la lista del ancho
				datElement dattemp=lista.get(x1);
				cb.rectangle(dattemp.getPosX(), temp.getPositionY(), 100, 8);
				cb.stroke();
				cb.beginText();
				cb.setFontAndSize(bf, 6);
				// Channels beyond the palette reuse its last color.
				cb.setColorFill(MultiIO.CHANNEL_COLORS[Math.min(dattemp.getChannel(), MultiIO.CHANNEL_COLORS.length-1)]);
				cb.setTextMatrix(dattemp.getPosX(), temp.getPositionY()+2);
				cb.showText((dattemp.getName()+""));

				cb.fill();
				cb.endText();
			}

			
		}
	
		document.close();
	}
	
}
