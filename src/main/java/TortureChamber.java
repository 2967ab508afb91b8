/*
 * Runs a torture game on Nokia phones as one MIDlet. A java.util.Timer fires a FieldMover every
 * 100 ms; it hands the tick to GameCanvas while state is 10 and to Intro otherwise, and each
 * receiver updates shared fields and repaints. Nearly all state lives in TortureChamber's package
 * fields, which the three nested canvases read and write through their owner reference, and their
 * paint methods act on that state as well as drawing it. Intro moves through loading, splash and
 * menu, and GameCanvas runs name entry and then gameplay. End hands over to Gameover, whose first
 * paint updates one of two single-byte record stores before a key returns to the menu.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * As the MIDlet, its lifecycle methods load resources and start or stop the tick, while the
 * remaining methods persist results and reset a game for replay.
 */
public class TortureChamber extends MIDlet {
	
	Display display;
	Intro intro;
	GameCanvas gamecanvas;
	Gameover gameover;
	
    FieldMover mover = new FieldMover(this);
    Timer timer = new Timer();
    
    public Image imgjoy;
    public Image imggameover;
    public Image imgintro;
    public Image imgbg;
    public Image imgblink;
    
    /**
     * Letters the name-entry cursor cycles through; letterIndex indexes it and wraps between 0 and
     * 25.
     */
    char[] alphabet ={'A','B','C','D','E','F','G','H','I','J','K','L','M','N','O','P','Q','R','S','T','U','V','W','X','Y','Z'};
    char ch1;
    char ch2;
    char ch3;
    char ch4;
    char ch5;
    char ch6;
    

    /**
     * Per-slot flags for name entry: ch[n] becomes 1 once slot n has a committed letter, which
     * tells paint to draw the stored char there and the live letter in the next slot. Index 0 is
     * never set by the shown code.
     */
    int[] ch = {0,0,0,0,0,0};
    /**
     * Six-char name buffer, filled from index 0 as letters are committed; unfilled positions keep
     * the apostrophe they start with and appear in the drawn name.
     */
    char name[] = {'\'','\'','\'','\'','\'','\''};
    String str = new String(name);
    
    int broken;
    int killed;
    int dead;
    int txt;
    int sty;
    int yPos;
    int red;
    int green;
    int blue;
    int introcnt;
    int start;
    int strt;
    int mx;
    int my;
    int letterIndex;
    Random rnd1;
    private Random mRandom;
    /**
     * Interrogation lines in pairs: a chosen set value s from 1 to 7 shows st[2s-2] and st[2s-1],
     * so set 7 uses indices 12 and 13.
     */
    String st[] = {"Tell me tell me","all you know!","You are not that","tough, so tell me!","How can you","suffer like this?","Do you want","to die here?","Confess!! Confess!!","Confess!!","Will you confess now?","Confess or be dead!","You wont last","long ya know!!"};
    /**
     * Confession parts: one entry from st1 and one from st2 are joined, each picked by an index
     * from 0 to 6, matching the seven entries of each array.
     */
    String st1[] = {"I killed","I Murdered","I Kidnapped","I Beat up","I robbed","I Ran over","I Stole"};
    String st2[] = {" The Ugly Duckling"," Your underwear"," The dustbin"," Osamas beard"," Saddams dog"," Bunny!"," Your pants"};
    /**
     * Each hex string is turned into raw bytes by hexToBytes and handed to a Nokia Sound with type
     * 1; the weapon animations play clips 2 to 4 and the game-over screen plays clip 1.
     */
    byte[] sound1Data = hexToBytes("024A3A69A5B9D1C9BD7DD1BDC9D004003F2292D0496824A412660933049B824DC126E092D0496824B4125A09270498824C4000" );
    Sound sound1 = new Sound( sound1Data, 1 );
    byte[] sound2Data = hexToBytes("024A3A4998CC04002328F2305978FC8C164E0B33059A82CDC1672000");
    Sound sound2 = new Sound( sound2Data, 1 );
    byte[] sound3Data = hexToBytes("024A3A4998D004001F28B2D059582CBC16520B2D0599828E4000");
    Sound sound3 = new Sound( sound3Data, 1 );
    byte[] sound4Data = hexToBytes("024A3A4998D404002328935051682CBC16520B2B059682CCC165E000");
    Sound sound4 = new Sound( sound4Data, 1 );
    
    
    public Image imgmenu;
    
    public Image f1;
    public Image f2;
    public Image f3;
    public Image f4;
    public Image f5;
    public Image f6;
    public Image f7;
    public Image f8;
    public Image f9;
    
    int fire1;
    int done;
    int onlyran1;
    int stup;
    int stup1;
    int ans;
	int answer;
	int onlyran;
	int set;
	int ask;
	int qtime;
	int swap;
	int prepower;
    /**
     * Y position of the top of the blue endurance fill: the fill spans from power down to 208, so
     * it is 148 px tall at 60, shrinks as power rises, triggers the warning at 180 and ends the
     * game at 208. Slow decay never takes it below 20.
     */
    int power=60;
    int blink;
    int incr;
    int action=0;
    int game1;
    /**
     * Highlighted weapon slot, 1 to 5; wpn is the matching y of the highlight box, 20 + 37 ×
     * (block − 1), so slot 5 sits at 168.
     */
    int block=1;
    int wpn=20;
    int game;
    int gameend;
    int frame;
    int screenWidth;
    int screenHeight;
    
    /**
     * state selects what Intro draws and which canvas the timer drives: 0 loading, 1 splash, 2
     * menu, 3 to 5 info pages, 6 exit, 10 gameplay.
     */
    int state,score;
    int count;
    
    /**
     * Menu highlight position; rows are 15 px apart starting at y 83 for selectno 1, so selectno 4
     * puts the bar at 128, behind the Sound row drawn at 130.
     */
    int selectx, selecty, selectno;


    /**
     * up and down are pending menu moves set by Intro.keyPressed and cleared by scroll1; fire
     * counts committed name letters in GameCanvas; sound is 0 while sound is on, as the menu label
     * shows.
     */
    int up, down, right, left, fire, sound=0;
    
    /**
     * Each store holds one single-byte record: DBNAME the broken count, DBNAME1 the killed count.
     */
    final static String DBNAME = "Torture";
    final static String DBNAME1 = "Torture1";
    /**
     * Set back to true by PlayAgain and cleared by the first Gameover paint, so the stored counts
     * and the end clip are updated once per finished game even though paint repeats.
     */
    public boolean highscorecheck = true;
    public boolean highscoretext = false;
    public boolean killedsaved=false;

		/**
		 * Builds both long-lived canvases up front; GameCanvas's constructor records the
		 * full-screen size that Gameover also uses for its layout.
		 */
		public TortureChamber()
		{
			intro=new Intro(this);
			gamecanvas=new GameCanvas(this);
			display=Display.getDisplay(this);
		}
		
		

		/**
		 * Switches to a fresh Gameover screen; GameCanvas.paint calls it when endurance runs out
		 * or once the confession has shown long enough.
		 */
		public void End()
		{
			gameover=new Gameover(this);
			display.setCurrent(gameover);
		}
		
		/**
		 * Stores score as the new value of record 1 only when it beats the stored byte, and a
		 * missing record counts as 0. Both sides are signed bytes, so a score of 128 is cast to
		 * −128 and is not written. Returns true only when the write completed; a
		 * RecordStoreException yields false.
		 */
		public boolean HighScore(int score) {
		    byte b1[] = new byte[1];
		    try {
		      // Opening with create set to true makes a missing store appear empty, so a first run
		      // reads as 0.
		      RecordStore rs2 = RecordStore.openRecordStore(DBNAME, true);
		      try {
		        b1 = rs2.getRecord(1);
		      } catch (InvalidRecordIDException e) {
		        b1[0] = 0;
		      }
		      if (b1[0] < (byte) score) {
		        rs2.closeRecordStore();
		        // Deleting and recreating the store resets record numbering, so addRecord below
		        // lands on id 1, which is the id the readers ask for.
		        RecordStore.deleteRecordStore(DBNAME);
		        RecordStore recordstore1 = RecordStore.openRecordStore(DBNAME,
		            true);
		        byte arrayByte[] = new byte[1];
		        arrayByte[0] = (byte) score;
		        recordstore1.addRecord(arrayByte, 0, arrayByte.length);
		        recordstore1.closeRecordStore();
		        return true;
		      }
		    } catch (RecordStoreException e) {
		    }
		    return false;
		}
		
		/**
		 * Returns the stored broken count from record 1, or 0 when the record is missing or the
		 * store cannot be opened; the value is a signed byte, so counts past 127 read as negative.
		 */
		public byte HighScoreDisplayDB()  // Display the High Score Points
		{ 
		  byte b[] = null;
		  try {
		    RecordStore rs2 = RecordStore.openRecordStore(DBNAME, true);
		    try {
		      b = rs2.getRecord(1);
		      rs2.closeRecordStore();
		      rs2 = null;
		      return b[0];
		    }
		    catch (InvalidRecordIDException e) {
		      rs2.closeRecordStore();
		      rs2 = null;
		      return 0;
		    }
		  }
		  catch (RecordStoreException e) {
		  }
		  return 0;
		}
		
		/**
		 * Replaces record 1 of DBNAME1 with count cast to a byte whatever is stored, using the
		 * same delete-and-recreate step so the record id stays 1. The result is true even when a
		 * RecordStoreException stops the write.
		 */
		public boolean NoofPrisoners(int count)
		{
		    try {
		      RecordStore rs2 = RecordStore.openRecordStore(DBNAME1, true);
		      try {
		        rs2.getRecord(1);
		      } catch (InvalidRecordIDException e) {
		      }
		      
		        rs2.closeRecordStore();
		        RecordStore.deleteRecordStore(DBNAME1);
		        RecordStore recordstore1 = RecordStore.openRecordStore(DBNAME1,
		            true);
		        byte arrayByte[] = new byte[1];
		        arrayByte[0] = (byte) count;
		        recordstore1.addRecord(arrayByte, 0, arrayByte.length);
		        recordstore1.closeRecordStore();
		    } catch (RecordStoreException e) {
		    }
		    return true;
		
		}
		
		/**
		 * Reads the killed count the way HighScoreDisplayDB reads the broken count, falling back
		 * to 0 when there is no record or the store fails to open.
		 */
		public byte NoofPrisonerDB()
		{
		    byte b[] = null;
		    try {
		      RecordStore rs2 = RecordStore.openRecordStore(DBNAME1, true);
		      try {
		        b = rs2.getRecord(1);
		        rs2.closeRecordStore();
			    rs2 = null;
			    return b[0];
		      }
		      catch (InvalidRecordIDException e) {
		        rs2.closeRecordStore();
		        rs2 = null;
			    return 0;
		      }
		    }
		    catch (RecordStoreException e) {
		    }
		    return 0;
		   
		  }
		
		
		

		/**
		 * Decodes two hex digits per byte after uppercasing, so lower-case digits are accepted;
		 * for example "4A" gives 4 × 16 + 10 = 74. A trailing odd character is ignored because the
		 * loop runs length / 2 times.
		 */
		public static byte[] hexToBytes( String str )
		{
			str = str.toUpperCase();
			int i=0;
			
			byte [] bytes = new byte[str.length()/2];
			
			for( int j=0; j<str.length()/2; j++ )
			{
				int first, second;
				if( str.charAt(i) >= '0' && str.charAt(i) <= '9' )
					first = str.charAt(i) - '0';
				else
					first = str.charAt(i) - 'A' + 10;
				
				if( str.charAt(i+1) >= '0' && str.charAt(i+1) <= '9' )
					second =first*16+ (str.charAt(i+1) - '0');
				else
					second =first*16+ (str.charAt(i+1) - 'A' + 10);
				
				
				
				// Values from 128 to 255 become negative bytes under the cast, keeping the same
				// bit pattern.
				bytes[j]=(byte) second;
				
				i += 2;
			}
			return bytes;
		}

		
		/**
		 * Resets the per-game fields before a replay; Intro.paint runs it when state 10 is entered
		 * after a game over. Name-entry fields such as strt, name and fire are left unchanged, so
		 * a replay goes straight to gameplay with the earlier name.
		 */
		public void PlayAgain()
		{
			highscorecheck = true;
			highscoretext = false;
			dead=0;
			done=0;
			onlyran1=0;
			sty=30;
			txt=0;
			stup=0;
			stup1=0;
			ans=0;
			answer=0;
			onlyran=0;
			set=0;
			ask=0;
			qtime=0;
			swap=0;
			prepower=0;
			power=60;
			blink=0;
			incr=0;
			action=0;
			game1=1;
			block=1;
			wpn=20;
			left=0;
			right=0;
			fire=0;
			// With start at 1, a FIRE press in name entry begins the game; paint also sets it
			// while name entry is shown.
			start=1;
		}
		
		/**
		 * Loads images, resets menu input and restarts the 100 ms tick. Any image that fails to
		 * load leaves its field null because the exception is swallowed.
		 */
		public void startApp()
		{
			try{
				imgintro = Image.createImage("/intro.png");
				imgbg = Image.createImage("/bg.png");
				f1 = Image.createImage("/f1.png");
				f2 = Image.createImage("/f2.png");
				f3 = Image.createImage("/f3.png");
				f4 = Image.createImage("/f4.png");
				f5 = Image.createImage("/f5.png");
				f6 = Image.createImage("/f6.png");
				f7 = Image.createImage("/f7.png");
				f8 = Image.createImage("/f8.png");
				f9 = Image.createImage("/f9.png");
				imggameover = Image.createImage("/gameover.png");
				imgjoy = Image.createImage("/joystick.png");
				imgmenu = Image.createImage("/bgmenu.png");
			}catch(Exception e){}
			
		    // Each call, including a resume after pauseApp, restarts from the loading screen with
		    // count at 0.
		    state = 0;
		    count = 0;
		   
	      	up=0;
		    down=0;
		    right=0;
		    left=0; 
	     	fire=0; 
	     	sound=0;
		    selectx = 15;
		    selecty = 83;
		    selectno = 1;
		    
		    
		    sound1.setGain(255);
		    sound2.setGain(255);
		    sound3.setGain(255);
		    sound4.setGain(255);
		    
		    // A cancelled Timer cannot accept new tasks and a TimerTask can be scheduled only
		    // once, so a resume needs both a new Timer and a new FieldMover.
		    FieldMover mover = new FieldMover(this);
		    timer.cancel();
		    timer = new Timer();
		    timer.schedule( mover, 0, 100 );
		    display.setCurrent(intro);
		}

		/**
		 * Stopping the timer halts every FieldMover-driven update until startApp schedules a new
		 * one.
		 */
		public void pauseApp(){timer.cancel();}
		public void destroyApp(boolean unconditional){timer.cancel();}


	    /**
	     * Handles name entry while strt is 0 and gameplay once strt is 1; its paint runs game
	     * logic as well as drawing, so game speed follows the repaints that scroll requests each
	     * tick.
	     */
	    public static class GameCanvas extends FullCanvas {

	    	private final TortureChamber owner;
	    	 
	    	 /**
	    	  * Runs once from the MIDlet constructor; mx and my place the name cursor over the
	    	  * first letter slot of the box drawn in paint.
	    	  */
	    	 public GameCanvas(TortureChamber mi) {
	    		owner=mi;
		    		 
		   		owner.highscorecheck = true;
		   		owner.highscoretext = false;
		
		   		owner.screenWidth = getWidth();
		   		owner.screenHeight = getHeight();
	   			
		   		owner.mx=53;
		   		owner.my=60;
		   		
		   		owner.game1 = 1;
		   		owner.sty=30;
		   		owner.rnd1 = new Random();
	    	 } 
	    	  
		   	/**
		   	 * Called by FieldMover every tick in state 10; qtime counts only ticks spent on
		   	 * actions 2 to 5, and it gates the interrogation text at 240 ticks, about 24 seconds
		   	 * at the 100 ms period.
		   	 */
		   	public void scroll()
			{
		    	 if(owner.action>1 && owner.action<6)
		    	 {
						 owner.qtime++;
		    	 } 
						
				 repaint();

			}

		    public void paint(Graphics g) {
		       
		       
		       // Marks a game as started, which makes the menu offer Continue2play.
		       owner.game =1;
		       
		       if(owner.strt==0)
		       {
		    	   g.setColor(0,0,0);
		           g.fillRect(0,0,owner.screenWidth,owner.screenHeight);
		           // nextInt() % 250 lies between −249 and 249; negating the negatives gives a
		           // channel value from 0 to 249, so the border takes new colours on every paint.
		           owner.red = owner.rnd1.nextInt()%250;
		           owner.green = owner.rnd1.nextInt()%250;
		           owner.blue = owner.rnd1.nextInt()%250;
		           if(owner.red<0)
		        	   owner.red=owner.red*-1;
		           if(owner.green<0)
		        	   owner.green=owner.green*-1;
		           if(owner.blue<0)
		        	   owner.blue=owner.blue*-1;
		           
		           g.setColor(owner.red, owner.green, owner.blue);
		           g.fillRect(0,5, owner.screenWidth,5);
		           g.fillRect(0,owner.screenHeight-5, owner.screenWidth,5);
		           g.setColor(owner.green, owner.blue, owner.red);
		           g.fillRect(5,0, 5,owner.screenHeight );
		           g.fillRect(owner.screenWidth-10,0 , 5, owner.screenHeight);
		           
		           g.setColor(255,255,255);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
						g.drawString("Enter Name: ", owner.screenWidth / 2,45, Graphics.TOP|Graphics.HCENTER);
						g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
			
						// Name box of five 10-pixel slots starting at x 53; the cursor box at mx
						// moves 10 px per RIGHT and is hidden once fire reaches 6.
						g.drawRect(53,60,51,15);
						if(owner.fire<6)
							g.drawRect(owner.mx,owner.my,11,15);
			
						// A slot shows its committed letter once ch marks it, and the slot right
						// after the last committed one shows the live letter at letterIndex; slot
						// 1 shows the live letter until its letter is committed.
						if(owner.ch[1]==1){
						g.drawString(""+owner.ch1, 58, owner.my+3, Graphics.TOP | Graphics.HCENTER);}
						else{
						g.drawString(""+owner.alphabet[owner.letterIndex], 58, owner.my+3, Graphics.TOP | Graphics.HCENTER);}
			
						if(owner.ch[2]==1){
						g.drawString(""+owner.ch2, 68, owner.my+3, Graphics.TOP | Graphics.HCENTER);}
						else if(owner.ch[1]==1)
							g.drawString(""+owner.alphabet[owner.letterIndex], 68, owner.my+3, Graphics.TOP | Graphics.HCENTER);
					
						if(owner.ch[3]==1){
						g.drawString(""+owner.ch3, 78, owner.my+3, Graphics.TOP | Graphics.HCENTER);}
						else if(owner.ch[2]==1)
							g.drawString(""+owner.alphabet[owner.letterIndex], 78, owner.my+3, Graphics.TOP | Graphics.HCENTER);
					
						if(owner.ch[4]==1){
						g.drawString(""+owner.ch4, 88, owner.my+3, Graphics.TOP | Graphics.HCENTER);}
						else if(owner.ch[3]==1)
							g.drawString(""+owner.alphabet[owner.letterIndex], 88, owner.my+3, Graphics.TOP | Graphics.HCENTER);
			
						if(owner.ch[5]==1){
						g.drawString(""+owner.ch5, 98, owner.my+3, Graphics.TOP | Graphics.HCENTER);}
						else if(owner.ch[4]==1)
							g.drawString(""+owner.alphabet[owner.letterIndex], 98, owner.my+3, Graphics.TOP | Graphics.HCENTER);
			

						owner.str = new String(owner.name);
				
					
						g.drawString("Hit Key 5 to Submit", getWidth()/2, 80, Graphics.TOP|Graphics.HCENTER);
						g.drawString("UP & DOWN to choose alphabet", getWidth()/2, 100, Graphics.TOP|Graphics.HCENTER);
						g.drawString("LEFT & RIGHT to move", getWidth()/2, 115, Graphics.TOP|Graphics.HCENTER);
						g.drawString("Keep changing your torture", getWidth()/2, 135, Graphics.TOP|Graphics.HCENTER);
						g.drawString("methods rapidly Don\u2019t kill,", getWidth()/2,150, Graphics.TOP|Graphics.HCENTER);
						g.drawString("just grill", getWidth()/2,165, Graphics.TOP|Graphics.HCENTER);
					
						// Allows the next FIRE to submit the name; see keyPressed.
						owner.start=1;
		       	
		       }
		       
		       if(owner.strt==1)
		       {
		    
		        DirectUtils.getDirectGraphics( g );
		        // power reaching 208 means the endurance fill is empty; End switches screens, but
		        // this paint still finishes.
		        if(owner.power>=208)
		    		 owner.End();
		

		         // The black strip across the top 20 px is where interrogation and confession text
		         // show; the background drawn later at y 20 covers anything lower.
		         g.setColor(0,0,0);
		         g.fillRect(0,0,owner.screenWidth,20);
		         
		         	// Starts when the lip-icon branch below sets txt. The first pass picks set and
		         	// clears txt, the branch sets it again on the next paint, and from then on
		         	// onlyran is 1, so txt stays set and the lines rise one pixel per paint.
		         	if(owner.txt==1 && owner.done!=1)
					{
		         		if(owner.onlyran==0)
		    			{
		    				owner.mRandom = new Random();
		    				// nextInt() % 7 is −6 to 6; the absolute value plus 1 gives 1 to 7,
		    				// one question pair in st.
		    				owner.set = owner.mRandom.nextInt()%7;
		    				if(owner.set<0)
		    					owner.set=-owner.set;
		    				 owner.set=owner.set+1;
		    				owner.onlyran=1;
		    				owner.txt =0;
		    			}
		    			owner.sty--;
		    			g.setColor(255,255,255);
		    			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		    			g.drawString(owner.st[owner.set*2-2], owner.screenWidth/2, owner.sty, Graphics.TOP|Graphics.HCENTER);
		    			g.drawString(owner.st[owner.set*2-1], owner.screenWidth/2, owner.sty+20, Graphics.TOP|Graphics.HCENTER);
		    			// From sty 30 this takes 71 paints to pass −40. The outcome is then drawn:
		    			// ans 1 shows a confession, ans 2 shows nothing. done = 1 blocks new
		    			// questions until the lip branch clears it.
		    			if(owner.sty<-40)
		    			{
		    				owner.txt =0;
		    				owner.onlyran=0;
		    				owner.sty=30;
		    				if(owner.onlyran==0)
			    			{
			    				owner.mRandom = new Random();
			    				owner.ans = owner.mRandom.nextInt()%2;
			    				if(owner.ans<0)
			    					owner.ans=-owner.ans;
			    				 owner.ans=owner.ans+1;
			    				owner.onlyran=1;
			    				owner.done=1;
			    			}
		    			}
		    		}

		         	// The background covers y 20 and below, and the player's name is drawn on top
		         	// of it.
		         	g.drawImage( owner.imgbg, 0, 20, Graphics.TOP|Graphics.LEFT );
					g.setColor(255,255,255);
		    		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		    		g.drawString(owner.str, 80, 135, Graphics.TOP|Graphics.LEFT);
				
		    		g.setColor(0,0,0);
		    		// Endurance gauge: a yellow track from y 20, 207 px tall, with the blue fill
		    		// from power to 208 drawn over it.
		    		g.drawRect(168,19,6,208);
		    		g.setColor(255,255,0);
		    		g.fillRect(169,20,5,207);
				
		        	
		        // Once any weapon or the lip icon is chosen, endurance recovers: every sixth paint
		        // lowers power by one while it is above 20, so from 100 it takes 480 paints to
		        // reach 20. A value below 20 is clamped back to 20.
		        if(owner.action>0)
			    {
			        	owner.prepower++;
			    		if(owner.prepower>5 && owner.power>20 )
			    		{
			    			owner.power--;
			    			owner.prepower=0;
			    		}
			    		else if(owner.power<20)
			    			owner.power =20;
			        	    		
			        	g.setColor(0,0,255);
			        	g.fillRect(169, owner.power, 5, 208-owner.power);
				}
		    		
				else if(owner.action==0)
				{
						g.setColor(0,0,255);
		        		g.fillRect(169, 60, 5, 208);

				}
					else
						owner.power=208;
				
				// blink cycles from 1 to 6: the weapon highlight at wpn is drawn for values 1 to 3
				// and hidden for 4 to 6, so it flashes three paints on and three off.
				owner.blink++;
					
				if(owner.blink>=1 &&  owner.blink<=3)
				{
					g.setColor(0,255,153);
		    		g.drawRect(0,  owner.wpn,35,35);
				}
				else if( owner.blink>3 &&  owner.blink<=6 )
				{
					if(owner.blink==6)
						owner.blink=0;
				}
				
				// Lip icon (action 1): after qtime reaches 240, each of the next 30 paints
				// requests a question through txt; on the 31st, ask and qtime reset, so another
				// 240 qualifying ticks are needed.
				if(owner.game1==1 && owner.action==1)
				{
					g.drawImage(owner.f1, 65, 32, Graphics.TOP | Graphics.LEFT);
						
						if(owner.qtime>=240  )
						{
							owner.ask++;
							if(owner.ask>30)
							{
								owner.ask=0;
								owner.qtime=0;
						
							}
							else
							{
								owner.txt=1;
								owner.done=0;
								
							}
						}							
				}
					
					
					else if(owner.game1==1 && owner.action==2 )
					{
						// incr is shared by actions 2 to 5 and runs 1 to 20 after the wrap: the
						// first frame shows for 1 to 9 and the second for 10 to 20. The clip plays
						// once per cycle at incr 10 if sound is on, and leaving the lip icon
						// resets ask.
						owner.incr++;
						owner.ask=0;
						if(owner.incr>=0 && owner.incr<10 )
						{
							
			    				g.drawImage(owner.f2, 65, 32, Graphics.TOP | Graphics.LEFT);
						}
							else if(owner.incr>=10 && owner.incr<=20)
							{
								g.drawImage(owner.f3, 68, 32, Graphics.TOP | Graphics.LEFT);
								if(owner.incr==20)
									owner.incr=0;
							}
							if(owner.sound==0 && owner.incr==10)
							{
								// All four clips are stopped first, so only the new one is heard.
								owner.sound1.stop();
			     		        owner.sound2.stop();
			     		        owner.sound3.stop();
			     		        owner.sound4.stop();
			     		        owner.sound2.play(1);
							}
							
						}
					
						else if(owner.game1==1 && owner.action==3 )
						{
							owner.incr++;
							owner.ask=0;
							if(owner.incr>=0 && owner.incr<10 )
							{
			    					g.drawImage(owner.f4, 65, 32, Graphics.TOP | Graphics.LEFT);
							}
							else if(owner.incr>=10 && owner.incr<=20)
							{
								g.drawImage(owner.f8, 68, 32, Graphics.TOP | Graphics.LEFT);
								if(owner.incr==20)
									owner.incr=0;
							}
							if(owner.sound==0 && owner.incr==10)
							{
								owner.sound1.stop();
			     		        owner.sound2.stop();
			     		        owner.sound3.stop();
			     		        owner.sound4.stop();
			     		        owner.sound3.play(1);
							}
						}
						
						else if(owner.game1==1 && owner.action==4 )
						{
							owner.incr++;
							owner.ask=0;
							if(owner.incr>=0 && owner.incr<10 )
							{
			    					g.drawImage(owner.f6, 65, 32, Graphics.TOP | Graphics.LEFT);
							}
						
							else if(owner.incr>=10 && owner.incr<=20)
							{
			 					g.drawImage(owner.f7, 65, 32, Graphics.TOP | Graphics.LEFT);
			 					if(owner.incr==20)
									owner.incr=0;
							}
							if(owner.sound==0 && owner.incr==10)
							{
								owner.sound1.stop();
			     		        owner.sound2.stop();
			     		        owner.sound3.stop();
			     		        owner.sound4.stop();
			     		        owner.sound4.play(1);
							}
						}
						
						else if(owner.game1==1 && owner.action==5 )
						{
							owner.incr++;
							owner.ask=0;
							if(owner.incr>=0 && owner.incr<10 )
							{
								g.drawImage(owner.f5, 48,28, Graphics.TOP | Graphics.LEFT);
							}
							else if(owner.incr>=10 && owner.incr<=20)
							{
								g.drawImage(owner.f9, 65, 32, Graphics.TOP | Graphics.LEFT);
								if(owner.incr==20)
									owner.incr=0;
							}
							if(owner.sound==0 && owner.incr==10)
							{
								owner.sound1.stop();
			     		        owner.sound2.stop();
			     		        owner.sound3.stop();
			     		        owner.sound4.stop();
			     		        owner.sound3.play(1);
							}
						}
						
						else
							g.drawImage(owner.f1, 65, 32, Graphics.TOP | Graphics.LEFT);
						
						
						// Warning band once only 28 px of fill remain (208 − 180).
						if(owner.power>=180)
						{
							g.setColor(0,0,0);
							g.fillRect(0,188,owner.screenWidth,20);
							g.setColor(255,255,255);
							g.drawString("Watch Out! He is about to pass out.", 0,193, Graphics.TOP | Graphics.LEFT);
						}
		       		}
		        
					// Confession: the two part indices are picked once, then the line shows for 20
					// paints; the 21st sets dead and ends the game, which Gameover counts as
					// broken.
					if(owner.ans==1&& owner.done==1)
					{
						if(owner.onlyran1==0)
			 			{
			 				owner.mRandom = new Random();
			 				owner.stup = owner.mRandom.nextInt()%7;
			 				if(owner.stup<0)
			 					owner.stup=-owner.stup;
			 				
			 				owner.mRandom = new Random();
	 	    				owner.stup1 = owner.mRandom.nextInt()%7;
	 	    				if(owner.stup1<0)
	 	    					owner.stup1=-owner.stup1;
			 				 
			 				owner.onlyran1=1;
			 			}
						
						owner.answer++;
						if(owner.answer>20)
			 			{
			 				owner.dead=1;
			 				
			 				
			 				owner.End();
			 			}
						else
			 			g.drawString(owner.st1[owner.stup]+owner.st2[owner.stup1], owner.screenWidth/2, 8, Graphics.TOP|Graphics.HCENTER);
					}
					else if(owner.ans==2&& owner.done==1)
					{
						if(owner.onlyran1==0)
			 				owner.onlyran1=1;
						
					}
		       
			}
			/**
			 * In name entry, UP and DOWN cycle the letter while FIRE and RIGHT commit it. In
			 * gameplay, UP and DOWN move the weapon highlight and set action at once, LEFT and
			 * RIGHT must alternate to raise power, and the left soft key pauses to the menu.
			 */
			public void keyPressed(int keyCode) {
				int ca = getGameAction(keyCode);
				
				  switch (ca) 
			      {
			      	  		

			      			case DOWN:
			      				
			      				if(owner.strt==0)
			      				{
			      					// Wraps, so DOWN from A gives Z.
			      					owner.letterIndex--;
			  	                   	if(owner.letterIndex<0)
			  	                   			owner.letterIndex=25;
			      				}
			      				else
			      				{
			      					// Clamped to slots 1 to 5; each step moves the highlight 37
			      					// px.
			      					if(owner.block<5)
				      				{
				      					owner.block++;
				      					owner.wpn=owner.wpn+37;
				      				}
				      				if(owner.game1==1)
				      					owner.action=owner.block;
			      				}
			      				break;
			      				

		                   case UP: 
		                	   		
		                	   		if(owner.strt==0)
		                	   		{
		                	   			owner.letterIndex++;
			                    	 	if(owner.letterIndex>25)
			                    	 		owner.letterIndex=0;
		                	   		}
		                	   		else
		                	   		{
		                	   			if(owner.block>1)
			      				{
			      					owner.block--;
			      					owner.wpn=owner.wpn-37;
			      				}
		                	   			
		                	   			if(owner.game1==1  )
		                					owner.action=owner.block;
		                	   		}
				        	 	break;
				        	 	
				        	 	
				        	 	
		                   
		                   case FIRE: 
		                	   		if(owner.strt==0)
		                	   		{
		     	                 	 	// FIRE commits the current letter to the next slot. start
		     	                 	 	// is already 1 from paint, so the first FIRE also copies
		     	                 	 	// name into str and starts gameplay, submitting the name
		     	                 	 	// with whatever letters have been committed.
		     	                 	 	owner.fire++;
		     	                 	 	owner.ch[owner.fire]=1;
		     	                 	 	if(owner.fire==1)
		     	                 	 	{
		     	                 	 		owner.ch1=owner.alphabet[owner.letterIndex];
		     	                 	 		owner.name[0]=owner.ch1;
		     	                 	 		owner.letterIndex=0;
		     	                 	 	}
		     	                 	 	else if(owner.fire==2)
		     	                 	 	{
		     	                 	 		owner.ch2=owner.alphabet[owner.letterIndex];
		     	                 	 		owner.name[1]=owner.ch2;
		     	                 	 		owner.letterIndex=0;
		     	                 	 	}
		     	                 	 	else if(owner.fire==3)
		     	                 	 	{
		     	                 	 		owner.ch3=owner.alphabet[owner.letterIndex];
		     	                 	 		owner.name[2]=owner.ch3;
		     	                 	 		owner.letterIndex=0;
		     	                 	 	}
		     	                 	 	else if(owner.fire==4)
		     	                 	 	{
		     	                 	 		owner.ch4=owner.alphabet[owner.letterIndex];
		     	                 	 		owner.name[3]=owner.ch4;
		     	                 	 		owner.letterIndex=0;
		     	                 	 	}
		     	                 	 	else if(owner.fire==5)
		     	                 	 	{
		     	                 	 		owner.ch5=owner.alphabet[owner.letterIndex];
		     	                 	 		owner.name[4]=owner.ch5;
		     	                 	 		// fire is pushed to 6 so the cursor box disappears.
		     	                 	 		owner.fire=6;
		     	                 	 	}
		     	                 	 	
		     	                 	 	if(owner.start==1)
						                   {
						                	   owner.str = new String(owner.name);
										   owner.strt=1;
					                   	   	
						                   }
		                               }
		                	   		else
			                	   	{
				                	   	if(owner.game1==1)
						  				owner.action=owner.block;
			                	   	}
		                	   		
		                	   		break;
		                	   		
			              case RIGHT:

				                   // RIGHT commits up to the fourth letter and moves the cursor
				                   // one slot; only FIRE can commit the fifth.
				                   if(owner.fire<4)
				                   {
				                	   	owner.fire++;
				                	   	owner.mx=owner.mx+10;
				                	 	owner.ch[owner.fire]=1;
				                	 	if(owner.fire==1)
				                	 	{
				                	 		owner.ch1=owner.alphabet[owner.letterIndex];
				                	 		owner.name[0]=owner.ch1;
				                	 		owner.letterIndex=0;
				                	 	}
				                	 	else if(owner.fire==2)
				                	 	{
				                	 		owner.ch2=owner.alphabet[owner.letterIndex];
				                	 		owner.name[1]=owner.ch2;
				                	 		owner.letterIndex=0;
				                	 	}
				                	 	else if(owner.fire==3)
				                	 	{
				                	 		owner.ch3=owner.alphabet[owner.letterIndex];
				                	 		owner.name[2]=owner.ch3;
				                	 		owner.letterIndex=0;
				                	 	}
				                	 	else if(owner.fire==4)
				                	 	{
				                	 		owner.ch4=owner.alphabet[owner.letterIndex];
				                	 		owner.name[3]=owner.ch4;
				                	 		owner.letterIndex=0;
				                	 	}
				                	 	else if(owner.fire==5)
				                	 	{
				                	 		owner.ch5=owner.alphabet[owner.letterIndex];
				                	 		owner.name[4]=owner.ch5;
				                	 		owner.fire=6;
				                	 	}
				                   }
				                	   	// Paired with LEFT: each alternating press adds 1 to
				                	   	// power, and a repeat of the same key does nothing because
				                	   	// swap has not flipped. Only actions 2 to 5 count.
				                	   	if(owner.game1==1 && owner.swap==1 && owner.action>1)
								   		{
				                	   		owner.power++;
				                	   		owner.swap=0;
								   		}
				                  
		                 break;
		                 
		                 case LEFT:
		                	   		if(owner.game1==1 && owner.swap==0 && owner.action>1)
						   				{
		                	   				owner.power++;
		                	   				owner.swap=1;
						   				}
		                  break;
		                           
		      				default:		       
		      					// The left soft key leaves for the menu with game still 1, so the
		      					// menu offers Continue2play, and choosing it returns to this
		      					// canvas without a reset.
		      					if( keyCode == -6 )// left soft key
		  						{
		  							owner.state = 2;
		  					    	owner.display.setCurrent(owner.intro);
		  						}
		      					break;
			      }
		
			}

    }
    
    /**
     * Shown by End; its first paint records the result and plays the end clip, and later repaints
     * only redraw.
     */
    public static class Gameover extends FullCanvas
    {
    	 private final TortureChamber owner;
    	
    	
    	public Gameover(TortureChamber mi)
    			{	owner=mi;}

    	public void paint(Graphics g)
    	{
    		
    			// gameend = 1 with game = 0 makes the menu read Play Again and makes state 10 call
    			// PlayAgain.
    			owner.gameend=1;
    			owner.game=0;
    			g.setColor(0,0,0);
   	         	g.fillRect(0,0,owner.screenWidth,owner.screenHeight);
   	         	g.drawImage( owner.imggameover, 0, 0, Graphics.TOP | Graphics.LEFT );
   	         	g.setColor(255,255,255);
   	         	g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
   	         	g.drawString("Game Over", owner.screenWidth/2, 180, Graphics.TOP | Graphics.HCENTER);
   	         	// dead is 1 only after a confession; any other ending is reported as a death.
   	         	if(owner.dead!=1)
   	         	{
   	         		g.drawString("The Prisoner is dead!", owner.screenWidth/2, 195, Graphics.TOP | Graphics.HCENTER);
   	         	}
   	         	// Each count is read, increased by one and written back: a confession adds to the
   	         	// broken store, and any other ending adds to the killed store.
   	         	if(owner.dead==1 && owner.highscorecheck)
   	    		{
   	         		owner.broken=owner.HighScoreDisplayDB()+1;
	   	         	owner.highscoretext = owner.HighScore( owner.broken );
   	    		}
   	         	else if(owner.highscorecheck)
   	         	{
   	         		owner.killed=owner.NoofPrisonerDB()+1;
	   	         	owner.killedsaved = owner.NoofPrisoners( owner.killed );
	   	         	
   	         	}
   	         // The end clip plays only when sound is on, on the first paint, and when sound1
   	         // reports state 1.
   	         if(owner.sound==0 && owner.highscorecheck && owner.sound1.getState()==1)
   	         	owner.sound1.play(1);
   	         owner.highscorecheck=false;
    	}
    	
    	/**
    	 * FIRE or the left soft key returns to the menu, where the timer goes back to driving
    	 * Intro.
    	 */
    	public void keyPressed(int keyCode)
		{int ca = getGameAction(keyCode);
		 switch (ca) 
	      {
	      			case FIRE:
	      				
	      					
						owner.state=2;
	      				owner.display.setCurrent(owner.intro);
	      				
	      					
	      			break;
	      			default:		       
						if( keyCode == -6 )// left soft key
							{
								owner.state = 2;
								owner.display.setCurrent(owner.intro);
							}
                  	
	      }
		}
    	 
    }
    
    /**
     * Runs on the timer thread every 100 ms and routes each tick by state: gameplay ticks go to
     * GameCanvas.scroll, and every other state goes to Intro.scroll1.
     */
    static class FieldMover extends TimerTask {

    	private final TortureChamber owner;
        FieldMover(TortureChamber mi) {owner = mi;}
        
        public void run() 
        {   
        	if(owner.state==10)
        	{
        		owner.gamecanvas.scroll();
        	}
        	else
        	{
        		owner.intro.scroll1();
        	}
        }   
     }
   
    /**
     * Draws the loading bar, splash, menu and info pages, and performs the exit and game-start
     * transitions; paint acts on state, while scroll1 turns pending key flags into state changes.
     */
    public static class Intro extends FullCanvas
    {
    	private final TortureChamber owner;

		public Intro (TortureChamber mi)
    	{owner=mi;}

    	
    	public void paint(Graphics g)
    	{
    		DirectUtils.getDirectGraphics( g );

            // count drives the loading bar: after 21 paints the black fill is 105 px wide,
            // covering the red track, and the splash takes over.
            owner.count++;
            		if(owner.state == 0)
            		{
            			g.drawImage( owner.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT );
		           		owner.frame++;
		           		// draw progress bar
	                    g.setColor( 255, 0, 0 );
	                    g.fillRect(39,162,105,8);
	                    g.setColor( 0, 0, 0 );
	                    g.fillRect(39,162, owner.count*5,8);
                    
		                owner.frame = 0;
		           		if(owner.count>20)
		           		{
		           			owner.state = 1;
		           			owner.count=0;
		           			owner.frame = 0;
		           		}
		           	} 
            	 	else if(owner.state == 1)
              		{
            	 		g.drawImage( owner.imgintro, 0, 0, Graphics.TOP | Graphics.LEFT );
            	 		g.setColor( 0, 0, 0 );
	                    g.fillRect(39,162,105,8);
            	 		
            	 		g.setColor( 255, 255, 255 ); 
            	 		
            	 		// introcnt runs 1 to 11 and then resets; the joystick image is hidden at 5
            	 		// and 10, which makes it blink.
            	 		owner.introcnt++;
            	 		if(owner.introcnt%5!=0)
            	 			g.drawImage( owner.imgjoy, 40, 162, Graphics.TOP | Graphics.LEFT );
            	 		if(owner.introcnt>10)
            	 			owner.introcnt=0;
            	 		// frame = 5 marks the splash as ready. scroll1 moves to the menu only when
            	 		// FIRE arrives with frame at 5, so a press made during loading stays
            	 		// pending until then.
            	 		owner.frame = 5;
           		   	}
            	 
            	 else if(owner.state == 2 )
		         {
            	 	g.drawImage( owner.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT );	
            	 	g.setColor(0xffcc00); //fill
			        g.fillRect(owner.selectx, owner.selecty, 145, 14);
			        g.setColor(0x000000);
			        g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
			        // The first item reads Continue2play whenever game is 1; otherwise it reads
			        // Play Again after a game over and Start2play before the first game.
			        if(owner.gameend==1)
	    			{
			        	if(owner.game == 1)
			        		g.drawString("Continue2play", 40, 85, Graphics.TOP | Graphics.LEFT);
	    				else
	    					g.drawString("Play Again", 40, 85, Graphics.TOP | Graphics.LEFT);
	    			}
			        
	    			if(owner.gameend!=1)
	    			{
	    				if(owner.game == 1)
	    					    g.drawString("Continue2play", 40, 85, Graphics.TOP | Graphics.LEFT);
			        		else
			        			g.drawString("Start2play", 40, 85, Graphics.TOP | Graphics.LEFT);
	    			}
	    			
	    			g.drawString("Game2play", 40, 100, Graphics.TOP | Graphics.LEFT);
			        g.drawString("How2play", 40, 115, Graphics.TOP | Graphics.LEFT);
			        if(owner.sound==0)
			        	g.drawString("Sound(on)", 40,  130, Graphics.TOP | Graphics.LEFT);
			        else
			        	g.drawString("Sound(off)", 40,  130, Graphics.TOP | Graphics.LEFT);
			        
			        g.drawString("Top Score", 40,  145, Graphics.TOP | Graphics.LEFT);
			        g.drawString("Exit", 40,  160, Graphics.TOP | Graphics.LEFT);
	            }
		        else if (owner.state == 3)
		        {
		        	   g.drawImage( owner.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT );
		        	   g.setColor(0x000000);
				       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				       g.drawString("Game2play ", owner.screenWidth/2, 40, Graphics.TOP|Graphics.HCENTER );
				       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				       g.drawString("Feel Evil? Inflict Pain?", 5, 68, Graphics.TOP|Graphics.LEFT );
				       g.drawString("Torture your prisoner, squeeze", 5, 80, Graphics.TOP|Graphics.LEFT );
				       g.drawString("secrets and extract confessions", 5, 92, Graphics.TOP|Graphics.LEFT );
				       g.drawString("using clever tactics and scary ", 5, 104, Graphics.TOP|Graphics.LEFT );
				       g.drawString("tools but don\u2019t let the", 5, 116, Graphics.TOP|Graphics.LEFT );
				       g.drawString("prisoner pass out 3 times.", 5, 128, Graphics.TOP|Graphics.LEFT );
				       g.drawString("Keep a close watch on the", 5, 140, Graphics.TOP|Graphics.LEFT );
				       g.drawString("endurance bar, if it goes down", 5, 152, Graphics.TOP|Graphics.LEFT );
				       g.drawString("then the prisoner might pass out.", 5, 164, Graphics.TOP|Graphics.LEFT );
		        }
		        else if (owner.state == 4)
		        {
		        	   g.drawImage( owner.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT );
		        	   g.setColor(0x000000);
				       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				       g.drawString("How2play ", owner.screenWidth/2, 40, Graphics.TOP|Graphics.HCENTER );
				       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				       g.drawString("UP or key 2: Select weapon", 5, 55, Graphics.TOP|Graphics.LEFT );
				       g.drawString("above.", 5, 67, Graphics.TOP|Graphics.LEFT );
				       g.drawString("DOWN or key 8: Select ", 5, 79, Graphics.TOP|Graphics.LEFT );
				       g.drawString("weapon below.", 5, 91, Graphics.TOP|Graphics.LEFT );
				       g.drawString("Alternate LEFT (key 4) &", 5, 103, Graphics.TOP|Graphics.LEFT );
				       g.drawString("RIGHT (Key 6) to inflict pain", 5, 115, Graphics.TOP|Graphics.LEFT );
				       g.drawString("To extract secrets, select a", 5, 127, Graphics.TOP|Graphics.LEFT );
				       g.drawString("lip icon on top left at the ", 5, 139, Graphics.TOP|Graphics.LEFT );
				       g.drawString("right endurance level,", 5, 151, Graphics.TOP|Graphics.LEFT );
				       g.drawString("displayed on the right side.", 5, 163, Graphics.TOP|Graphics.LEFT );
		        		
		        }
		        else if (owner.state == 5)
		        {
		        	g.drawImage( owner.imgmenu, 0, 0, Graphics.TOP | Graphics.LEFT 
		        	);
		        	   g.setColor(0x000000);
				       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_MEDIUM));
				       g.drawString("Top Score ", owner.screenWidth/2, 40, Graphics.TOP|Graphics.HCENTER );
				       g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
				       g.drawString("Prisoners:", owner.screenWidth/2, 90, Graphics.TOP|Graphics.HCENTER );
				       // Both counts are read from the record stores on every paint.
				       g.drawString("Killed: "+owner.NoofPrisonerDB(), owner.screenWidth/2, 105, Graphics.TOP|Graphics.HCENTER );
				       g.drawString("Broken: "+owner.HighScoreDisplayDB(), owner.screenWidth/2, 120, Graphics.TOP|Graphics.HCENTER );
		        }
		        else if ( owner.state == 6 )
		        {
		        	// Exit item: stops the timer and tells the platform the MIDlet has finished.
		        	owner.destroyApp( false );
					owner.notifyDestroyed();			
		        }
		         else if ( owner.state == 10 )
		         {
		        	// A replay after a game over resets the game fields first; a paused game
		        	// switches back with its state intact.
		        	if(owner.gameend==1)
		    		{	owner.PlayAgain();
		    			owner.gameend=0;
					}
		            	
		           	
		           	owner.display.setCurrent( owner.gamecanvas );
		         }
		
		    }	  
		    
		    /**
		     * Applies one pending UP or DOWN per tick, keeping selectno between 1 and 6. A flag is
		     * cleared only when applied, so one that cannot move the cursor stays pending. FIRE
		     * opens the selected item from the menu, or returns to the menu from an info page.
		     */
		    public void scroll1()
		    {
		        if (owner.up == 1 && owner.state==2 && owner.selectno>1 )
		        {
		        	owner.selectno--;
		            owner.up=0;
		            owner.selecty=owner.selecty-15;
		        }
		        if (owner.down == 1 && owner.state==2 && owner.selectno<6)
		        {
		        	owner.selectno++;
		        	owner.down = 0;
		        	owner.selecty=owner.selecty+15;
		        }
		       
		        
		        // Checked first, so dismissing the splash takes precedence over menu actions.
		        if (owner.fire1 == 1 && owner.frame==5)
		        {
		        	owner.state=2;
		        	owner.frame = 0;
		        	owner.fire1 = 0;
		        }
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==1)
		        {
		        	owner.state=10;
		        	owner.fire1 = 0;

		        } 
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==2)
		        {
		        	owner.state=3;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==3 && owner.selectno==2)
		        {
		        	owner.state=2;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==3)
		        {
		        	owner.state=4;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==4 && owner.selectno==3)
		        {
		        	owner.state=2;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==4 && owner.sound==0)
		        {
		        	owner.sound=1;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==4 && owner.sound==1)
		        {
		        	owner.sound=0;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==5)
		        {
		        	owner.state=5;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state== 5 && owner.selectno==5)
		        {
		        	owner.state=2;
		        	owner.fire1 = 0;

		        }
		        else if (owner.fire1 == 1 && owner.state==2 && owner.selectno==6)
		        {
		        	// fire1 is left set; Intro.paint performs the exit on the next repaint.
		        	owner.state=6;
		        }

		        repaint();
		    
		    
		    }
					
		    /**
		     * Only records requests for scroll1 to act on at the next tick, so repeated presses of
		     * one key within a single 100 ms tick collapse into one.
		     */
		    public void keyPressed(int keyCode)
		   	{
		      int ca = getGameAction(keyCode);
		      switch (ca) 
		      {
              case UP:
            	  if (owner.up == 0)
            	  owner.up = 1;
              break;
              case LEFT:
              case RIGHT:
              break;
              case DOWN:
            	  if (owner.down == 0)
                  owner.down = 1;
              break;
	          case FIRE:
	        	  if (owner.fire1 == 0)
            	  owner.fire1 = 1;
               break;
	          default:
				        	  
	        		// The left soft key acts like FIRE on these screens.
	        		if( keyCode == -6 && owner.fire1 == 0 )// left soft key
	        			owner.fire1 = 1;
	      }
		   	}
		   }
		}
