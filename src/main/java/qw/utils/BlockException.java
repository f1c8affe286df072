package qw.utils;

/**
 * The exception is thrown for a malformed block identifier of a model file.
 *
 */
public class BlockException extends Exception{

   public BlockException(String message){
      super(message);
   }

}
