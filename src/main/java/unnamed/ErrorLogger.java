/*
 * Writes timestamped messages and stack traces to standard output and to one log file per run. The
 * static initializer opens that file, named after the time the class loads, and writes a header of
 * application and system details. Every log overload builds bytes and passes them to write, which
 * echoes them to the console and appends them to the file under a shared lock. If the file cannot
 * be opened, logging still reaches the console.
 */
package unnamed;

import ih.soft.app.gdmat.GdMatApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.TimeZone;

/** This class allows to Log errors. */

public final class ErrorLogger {

      /**
       * Must stay above the static block: static initializers run in text order, and the file name
       * needs this value.
       */
      private final static String sessionStamp = buildTimeStamp( System.currentTimeMillis() );

  /**
   * All logging methods are static; this instance serves only getInstance.
   */
  private static ErrorLogger instance = new ErrorLogger();

      private static File logFile;

      /**
       * Stays null when the file cannot be opened; write checks this before each append.
       */
      private static FileOutputStream logStream;

      private static final Object LOCK = new Object();

      static {
            try {
                  // Create the log file for this session.
                  logFile = new File( GdMatApp.getLogDir(), "STurbo_" + sessionStamp + ".log" );
                  // The name carries buildTimeStamp's dashed form, year-MM-dd-HH-mm-ss.
                  logStream = new FileOutputStream( logFile );
            }
            catch (FileNotFoundException fnfe) {
                  /*
                   * No need to throw exception here. We'll check for a null
                   * logStream variable later on prior to writing.
                   */
            }


            // Drops the first character of the short version string.
            String sysInfo = "" + "Application Name: " + GdMatApp.getName() +
                  "\r\nApplication Version: " + GdMatApp.getShortVersion().substring( 1 ) +
                  "\r\nPlatform Name: " + System.getProperty( "os.name" ) +
                  "\r\nArchitecture: " + System.getProperty( "os.arch" ) +
                  "\r\nVersion: " + System.getProperty( "os.version" ) +
                  "\r\nJRE Home: " + System.getProperty( "java.home" ) +
                  "\r\nJRE Version: " + System.getProperty( "java.version" ) +
                  "\r\nTMP DIR: " + System.getProperty( "java.io.tmpdir" ) +
                  "\r\nUser: " + System.getProperty( "user.name" ) +
                  "\r\nHome Directory: " + System.getProperty( "user.home" ) +
                  "\r\nCurrent Directory: " + System.getProperty( "user.dir" ) +
                  "\r\nTemporary Directory: " + GdMatApp.getTempDir().getAbsolutePath() + "\r\n\r\n";
            try {
                  // If the file was not opened, logStream is null and this throws a
                  // NullPointerException that the empty catch swallows, so the header is skipped.
                  logStream.write( sysInfo.getBytes() );
                  logStream.flush();
            }
            catch (Exception exe) {
            }

      }

      protected ErrorLogger() {
      }

      public static ErrorLogger getInstance() {
            return instance;
      }

      /**
       * A null message still produces a line, with placeholder text.
       */
      public static void log( String msg ) {
            if (msg == null) {
                  write( ( formatTime( System.currentTimeMillis() ) + " - No info to log.\r\n" ).getBytes() );
            }
            else {
                  write( ( formatTime( System.currentTimeMillis() ) + " - " + msg + "\r\n" ).getBytes() );
            }

      }

      public static void log( Throwable thrwbl ) {
            // Also prints the trace to standard error, and write then echoes the same trace to
            // standard output.
            thrwbl.printStackTrace();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            thrwbl.printStackTrace( new PrintStream( baos, true ) );
            write( baos.toByteArray() );

      }

      private static void write( byte[] buf ) {

            // Holding LOCK keeps output from concurrent callers whole in both the console and the
            // file.
            synchronized (LOCK) {
                  if (buf != null) {
                        // Bytes are decoded here, and were encoded, with the platform default
                        // charset.
                        System.out.print( new String( buf ) );
                  }

                  // Without a log file, output goes to the console only.
                  if (logStream == null) {
                        return;
                  }

                  try {
                        // A null buffer is logged as a timestamped placeholder line.
                        if (buf == null) {
                              logStream.write( ( formatTime( System.currentTimeMillis() ) + " - No info to log.\r\n" ).getBytes() );
                        }
                        else {
                              logStream.write( buf );
                        }

                  }
                  catch (IOException ex) {
                        // no recovery
                  }
            }
      }

      /**
       * Prefixes the message with the class's simple name; c must not be null.
       */
      public static void log( Class c, String msg ) {
            log( "Class: " + c.getSimpleName() + "; Log: " + msg );
      }

      /**
       * Unlike log(Throwable), sends the trace only through write, not to standard error.
       */
      public static void log( Class c, Throwable thrwbl ) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            PrintStream ps = new PrintStream( baos, true );
            
            ps.println( "Class: " + c.getSimpleName() + ";" );
            thrwbl.printStackTrace( ps );

            write( baos.toByteArray() );

      }

      /**
       * Builds yyyy-MM-dd HH:mm:ss in the fixed GMT+6 zone, whatever the machine's zone; each
       * field below ten gets a leading zero.
       */
      private static String formatTime( long time ) {
            
            Calendar _dt = Calendar.getInstance(
                        TimeZone.getTimeZone( "GMT+6" ) );


            _dt.setTimeInMillis( time );

            String res = "";

            res += _dt.get( Calendar.YEAR ) + "-";

            // Calendar months count from 0, so index 2 becomes 3 and is written as 03.
            if (( _dt.get( Calendar.MONTH ) + 1 ) < 10 ) {
                  res += "0";
            }
            res += ( _dt.get( Calendar.MONTH ) + 1 ) + "-";

            if (_dt.get( Calendar.DAY_OF_MONTH ) < 10) {
                  res += "0";
            }
            res += _dt.get( Calendar.DAY_OF_MONTH ) + " ";

            if (_dt.get( Calendar.HOUR_OF_DAY ) < 10) {
                  res += "0";
            }
            res += _dt.get( Calendar.HOUR_OF_DAY ) + ":";

            if (_dt.get( Calendar.MINUTE ) < 10) {
                  res += "0";
            }
            res += _dt.get( Calendar.MINUTE ) + ":";

            if (_dt.get( Calendar.SECOND ) < 10) {
                  res += "0";
            }
            res += _dt.get( Calendar.SECOND );

            return res;
      }


      /**
       * Same fields as formatTime, but every separator is a dash, so the result has no spaces or
       * colons for the file name; hour 9 and minute 7 give -09-07-.
       */
      private static String buildTimeStamp( long time ) {

            Calendar dt = Calendar.getInstance(
                        TimeZone.getTimeZone( "GMT+6" ) );

            dt.setTimeInMillis( time );

            String res = "";

            res += dt.get( Calendar.YEAR ) + "-";

            if (( dt.get( Calendar.MONTH ) + 1 ) < 10 ) {
                  res += "0";
            }
            res += ( dt.get( Calendar.MONTH ) + 1 ) + "-";

            if (dt.get( Calendar.DAY_OF_MONTH ) < 10) {
                  res += "0";
            }
            res += dt.get( Calendar.DAY_OF_MONTH ) + "-";

            if (dt.get( Calendar.HOUR_OF_DAY ) < 10) {
                  res += "0";
            }
            res += dt.get( Calendar.HOUR_OF_DAY ) + "-";

            if (dt.get( Calendar.MINUTE ) < 10) {
                  res += "0";
            }
            res += dt.get( Calendar.MINUTE ) + "-";

            if (dt.get( Calendar.SECOND ) < 10) {
                  res += "0";
            }
            res += dt.get( Calendar.SECOND );

            return res;
      }
}
