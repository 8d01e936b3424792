/*
 * Static helpers that turn Apache POI cells into strings, timestamps or type codes, parse
 * slash-separated date text, and build an order id and a SQL placeholder list. Two integer-style
 * readers route numbers through plainText so exponent form never appears before the fraction is
 * cut off. No fields are shared and each call builds its own formatter, so the methods can be
 * called in any order.
 */
package helper;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.ss.usermodel.Cell;

public class DataUtil {
	/**
	 * Same-second calls return equal ids: "wms" followed by 14 digits of local time.
	 */
	public static String getOrderId() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String formatStr = formatter.format(new Date());
		return "wms" + formatStr;
	}

	/**
	 * 生成SQL的 values(?,?,...) 占位符
	 * @param paraNumber 参数个数
	 * @return
	 */
	public static String getParameterNumber(int paraNumber){
		// For 3 the loop appends "?," at i=0 and i=1 and a bare "?" at i=2, giving
		// "values(?,?,?)"; zero or a negative count gives "values()".
		String result = "values(";
		for(int i=0;i<paraNumber;i++){
			if(i+1==paraNumber){
				result = result+"?";
			}else{
				result = result+"?,";
			}
		}
		result = result+")";
		return result;
	}
	
	/**
	 * 数值的完整小数文本，至少带一位小数，例如 12345678 得到 "12345678.0" 而不是 "1.2345678E7"
	 * @param value
	 * @return
	 */
	public static String plainText(double value){
		// 12345678 arrives with scale 0 and setScale(1) yields "12345678.0"; 0.25 keeps scale 2,
		// so the text always contains a point.
		BigDecimal number = BigDecimal.valueOf(value);
		return number.setScale(Math.max(1, number.scale())).toPlainString();
	}

	/**
	 * 读取EXCEL的单元格值 -- 默认读取数值类型的单元格值
	 * @param cell
	 * @return
	 */
	public static String getStringValueOfExcelNumericCellValue(Cell cell){
		String result = "";
		if(cell==null){return null;}
		if(Cell.CELL_TYPE_NUMERIC==cell.getCellType()){
			result = plainText(cell.getNumericCellValue());
			// Truncates rather than rounds: 12.7 gives "12" and -3.5 gives "-3".
			result = result.substring(0,result.indexOf(".")).trim();
		}
		if(Cell.CELL_TYPE_STRING==cell.getCellType()){
			result = cell.getStringCellValue().trim();
		}
		return result;
	}
	
	/**
	 * 读取EXCEL的单元格值 -- 数值类型的单元格保留小数
	 * @param cell
	 * @return
	 */
	public static String getDecimalStringValueOfExcelCellValue(Cell cell){
		String result = "";
		if(cell==null){return null;}
		if(Cell.CELL_TYPE_NUMERIC==cell.getCellType()){
			// Double.toString text, so 5 gives "5.0" and 12345678 gives "1.2345678E7", unlike the
			// plainText readers.
			result = cell.getNumericCellValue()+"";
		}
		if(Cell.CELL_TYPE_STRING==cell.getCellType()){
			result = cell.getStringCellValue().trim();
		}
		return result;
	}
	
	/**
	 * 读取EXCEL的单元格值 -- 读取时间类型的单元格值
	 * @param cell
	 * @return
	 */
	public static Timestamp getDateValueOfExcelNumericCellValue(Cell cell){
		Timestamp result = null;
		if(cell==null){return null;}
		if(Cell.CELL_TYPE_NUMERIC==cell.getCellType()){
			int format = cell.getCellStyle().getDataFormat();
			if(HSSFDateUtil.isCellDateFormatted(cell)){
				result = new Timestamp(cell.getDateCellValue().getTime());
			}else{
				// Reached only when POI rejects the format; style indexes 177 to 184 are still
				// read as dates, while any other index leaves the result null.
				if(format>176 && format<185)
				result = new Timestamp(cell.getDateCellValue().getTime());
			}
			
		}
		return result;
	}
	
	/**
	 * 判断时间是否晚于今天零点
	 * @param date
	 * @return
	 */
	public static boolean dateValueNotOlderThanToday(Timestamp date){
		boolean result = false;

		// Digits and colons are not pattern letters and are copied literally, giving today's
		// midnight in the default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		String time = df.format(new Date());
		Timestamp ts = Timestamp.valueOf(time);
		// Strictly later, so a value of exactly midnight returns false; a null date throws here.
		if(date.compareTo(ts)>0){
			result = true;
		}
		return result;
	}
	
	/**
	 * 判断单元格类型：1 为空，2 字符串，3 数值，0 其他
	 * @param cell
	 * @return
	 */
	public static int dateFormatRight(Cell cell){
		int result = 0;
		// A BLANK-type cell returns 0; only a null cell or whitespace-only text such as "   "
		// returns 1.
		if(cell==null){return 1;}
		if(Cell.CELL_TYPE_NUMERIC==cell.getCellType()){
			result = 3;
		}
		if(Cell.CELL_TYPE_STRING==cell.getCellType()){
			result = 2;
			if("".equals(cell.getStringCellValue().trim())){
				result = 1;
			}
		}
		return result;
	}
	
	public static Date StrToDate(String str) {  
	     SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");  
	     Date date = null;  
	     // Unparseable text is printed and returns null, so check the result; the lenient default
	     // parser rolls out-of-range fields over instead of failing.
	     try {  
	      date = format.parse(str);  
	     } catch (Exception e) {  
	      e.printStackTrace();  
	     }  
	     return date;  
	}  
	
	public static Date StrToDate2(String str) {  
	     SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
	     Date date = null;  
	     try {  
	      date = format.parse(str);  
	     } catch (Exception e) {  
	      e.printStackTrace();  
	     }  
	     return date;  
	}
	public static String setValue(Cell cell,String cellValue){
		// Returns "" for a null cell, unlike the null of the other readers; every non-numeric type
		// goes to getStringCellValue.
		if(null==cell){
			return "";
		}
        if(Cell.CELL_TYPE_NUMERIC==cell.getCellType()){
            cellValue =plainText(cell.getNumericCellValue());
            cellValue =cellValue.substring(0,cellValue.indexOf(".")).trim();
        }else{
            cellValue =cell.getStringCellValue().trim();
        }
        return cellValue;
	}
}
