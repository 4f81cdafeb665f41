/*
 * A checked exception for document errors, with or without a message.
 */
package unnamed;

public class DocumentException extends Exception{

	public DocumentException(){
		super();
	}

	public DocumentException(String message){
		super(message);
	}

}
