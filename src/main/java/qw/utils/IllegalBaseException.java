package qw.utils;

/**
 * The exception is thrown for any unexpected DNA or amino acid base of a
 * sequence.
 *
 */
public class IllegalBaseException extends Exception{

   public IllegalBaseException(){
      super();
   }

   public IllegalBaseException(String message){
      super(message);
   }

   public IllegalBaseException(String message, Throwable cause){
      super(message, cause);
   }

   public IllegalBaseException(Throwable cause){
      super(cause);
   }

}
