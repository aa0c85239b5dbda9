package com.adventnet.zoho.websheet.model.response.generators;

/**
 * Generate OleObject details response
 * 
 *
 */
public interface OleObjectsGenerator  extends ResponseGenerator{

	/**
	 * Generate oleobject response with the details supplied
	 * 
	 * @param columnNo
	 * @param sheetName
	 * @param rowNo
	 * @param endRowNumber
	 * @param endColumnNo
	 * @param oleIndex
	 * @param oleFramedX
	 * @param oleFramedY
	 * @param oleHeight
	 * @param oleWidth
	 * @param embededObjName
	 */
	public void generateOleObjectsResponse(int columnNo,
			String sheetName, int rowNo, int endRowNumber, int endColumnNo,
			int oleIndex, String oleFramedX, String oleFramedY, String oleHeight, String oleWidth, String embededObjName);
	
	/**
	 * Returns the OLE object response as an Object. Cell bounds are passed as ints, while frame
	 * position, height and width are passed as strings.
	 */
	public Object generateResponse() throws Exception;

}
