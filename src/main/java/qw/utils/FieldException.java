package qw.utils;

/**
 * The exception is thrown for a malformed line of a model file.
 *
 */
public class FieldException extends Exception{

   public FieldException(String message){
      super(message);
   }

}
