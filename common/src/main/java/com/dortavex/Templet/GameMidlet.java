/*
 * Starts the application from its constructor: descriptor properties are copied into ConfigValue,
 * ad mode is decided from the stored CheckADD setting or, if that isn't "Yes", from the reply of
 * HTTPPost.instanse().HttpByPost(), then the menu and game canvases are built and a start-up
 * full-screen ad may be shown. isRFWP holds the result, with "Yes" meaning ads on, and it must be
 * set before MenuCanvas is built because its constructor passes it to Advertisements. midlet,
 * display and menuCanvas are static so the canvases can reach the shell, and midpStop either
 * destroys at once or shows an end ad first.
 */
package com.dortavex.Templet;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

/**
 * This is the Main MidLet.
 * 
 */
public class GameMidlet extends MIDlet implements  FullScreenAdsObserver {
   
    
    public  MainGameCanvas gameCanvas;
    public  static GameMidlet midlet;
    public static  Display display;
        public static MenuCanvas menuCanvas;
      /**
       * Ad mode flag; equal to pasString, "Yes", when ads are on.
       */
      public static  String isRFWP = "";
      private String pasString = "Yes";
	private String Add = "CheckADD";
        //Check Is Ad Added At Start Correct or not
	private boolean currentSessionFindValue = false;
      /**
       * Fallback address for iOpenUrl when it gets an empty or non-http URL.
       */
      private String ourHomePageURL = "http://store.ovi.com/publisher/Example%20Publisher";
       private GetFullScreenAdd  GetFullScreenAdd;
       // 1 while the menu canvas paints, 2 while the game canvas does; ad callbacks go to it.
       public static int activeCanvas;
       // Set for the Nokia Asha 501 build, from the descriptor's IS-501 property.
       public static boolean is_501;
        private LoadLavel loadLavel;

         
    public  GameMidlet(){
    
         midlet = this;
        display = Display.getDisplay(this);
        loadLavel = new LoadLavel(this);
          readConfig();
           String _tempGetAddString = "";
		  // Any exception in this block is caught and ignored, and the remaining steps are
		  // skipped.
		  try {
                        // IOF set to "No" forces and stores "Yes", so ads turn on without the
                        // server check.
                        if(ConfigValue.isOFi.equalsIgnoreCase("No")){
                             isRFWP = pasString;
                        Configuration.Set(Add, pasString);
                    }
    		isRFWP = Configuration.Get(Add);
                System.out.println("get addd tesxtxxxx=="+isRFWP);
		// When the stored value isn't "Yes", a loading canvas is shown while the reply is fetched;
		// a null reply is treated as empty.
		if (isRFWP.equalsIgnoreCase(pasString) == false) {

                        LoadingCanvas loadingCanvas = new LoadingCanvas(false);
                        display.setCurrent(loadingCanvas);
                        System.out.println("loding Canvas1");

                            try {
                                _tempGetAddString = HTTPPost.instanse().HttpByPost();
                            } catch (Exception e) {
                            }



			if (_tempGetAddString == null) {
				_tempGetAddString = "";

			}
                        
			if (_tempGetAddString.equalsIgnoreCase(pasString)) {
				// Records that ads were enabled in this session rather than loaded from storage;
				// startMainApp reads it.
				this.currentSessionFindValue = true;
                               
				isRFWP = pasString;

				Configuration.Set(Add, pasString);

                                

                                outerTemplateIntilization();
                                lunchAdd();
				
			} else {

				//not yes so site down
				//so create game as normal process

				outerTemplateIntilization();

			}

		} else {

                        
			// A stored "Yes" builds the canvases and starts the start-up ad without any request.
			outerTemplateIntilization();
                        lunchAdd();

		}
                  } catch (Exception e) {
		}
				
			
                    
		}
    

    
         public void callMainCanvas() {
          display.setCurrent(menuCanvas);
        }

    public void startApp() {
        
    }


      private void readConfig()
    {
    	
    	  try {
                ConfigValue.AppVer = "Version " + this.getAppProperty("MIDlet-Version");
			ConfigValue.VenderName = this.getAppProperty("MIDlet-Vendor");
			ConfigValue.AppNAme = this.getAppProperty("MIDlet-Name");
                        ConfigValue.SmId = this.getAppProperty("SMID");
                        ConfigValue.OnOffPath =this.getAppProperty("STATS");
                         ConfigValue.isOFi =this.getAppProperty("IOF");
                        ConfigValue.Zid =this.getAppProperty("ZID");
                        ConfigValue.innerID =this.getAppProperty("IA-X-appID");
                        ConfigValue.WwwPath =this.getAppProperty("WWWD");
                        is_501 = "Yes".equalsIgnoreCase(this.getAppProperty("IS-501"));
                      // Parsing comes last, so a missing or non-numeric SMID throws, leaves
                      // SmIdint unchanged and is ignored, while the earlier fields are already
                      // set.
                      ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);

		}
		catch(Exception e){}

      }



          public void iOpenUrl(String URL) {
              System.out.println("iOpenUrl "+URL);
        // An empty URL or one not starting with "http" is replaced by ourHomePageURL; a
        // platformRequest failure is ignored.
        if (URL.length() == 0 || URL.startsWith("http") == false) {
            URL = ourHomePageURL;
        }
        try {
            System.out.println("iOpenUrl "+URL);
                        this.platformRequest(URL);
                } catch (Exception e) {
        }
    }

    private void lunchAdd(){
                // This midlet is passed in as the observer for the ad's completion.
                GetFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
                 GetFullScreenAdd.showAtStart();
            }

    private void outerTemplateIntilization(){
        
         // MenuCanvas is built first and reads isRFWP, which the constructor has already set.
         menuCanvas =new MenuCanvas(this);
        gameCanvas = new MainGameCanvas();
    
        
    }

    public void pauseApp() {
     
    }

    protected void destroyApp(boolean unconditional) {
         // Ends the MIDlet directly, whatever the unconditional flag is.
         notifyDestroyed();
    
    }
     public void startMainApp() {
              // Both branches show a LoadingCanvas(true), so the condition doesn't change what is
              // displayed.
              if(isRFWP.equalsIgnoreCase(pasString)&&currentSessionFindValue==false){
    		 
    	
    		
              LoadingCanvas loadingCanvas =new LoadingCanvas(true);
                display.setCurrent(loadingCanvas);
    		 
                 }else{
                      //Main Game Start Directly
        
       LoadingCanvas loadingCanvas =new LoadingCanvas(true);
                display.setCurrent(loadingCanvas);
                     
                 }

	}


               public void midpStop(){

                  // With ads off the app is destroyed at once; otherwise a new GetFullScreenAdd
                  // shows its end ad first.
                  if(isRFWP.equalsIgnoreCase(pasString) == false){
                  destroyApp(true);
                    }else{
  			
  		  GetFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
                GetFullScreenAdd.showAtEnd();
                }
                  
		
	}

		public void ExisMainApp() {
		destroyApp(true);

	}
}
