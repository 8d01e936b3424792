/*
 * Plain serializable bean with getters and setters for one dictionary entry read for import.
 * BasicDataServiceTest shows batchSaveBasicData filling detail with the outcome text, such as
 * 导入成功.
 */
package vo;

import java.io.Serializable;

/**
 * 导入的一条基本资料(字典项)及其处理结果
 */
public class BasicDataVO implements Serializable {
	private String dictCd;
	private String dictIt;
	private String dictName;
	/**
	 * This is an int, so an entry whose order is never set carries 0 rather than null.
	 */
	private int dictOrder;
	private String dictRemark;
	/**
	 * Kept as text, with no date parsing or format check in this class.
	 */
	private String createDt;
	private String detail;

	public String getDictCd() {
		return dictCd;
	}

	public void setDictCd(String dictCd) {
		this.dictCd = dictCd;
	}

	public String getDictIt() {
		return dictIt;
	}

	public void setDictIt(String dictIt) {
		this.dictIt = dictIt;
	}

	public String getDictName() {
		return dictName;
	}

	public void setDictName(String dictName) {
		this.dictName = dictName;
	}

	public int getDictOrder() {
		return dictOrder;
	}

	public void setDictOrder(int dictOrder) {
		this.dictOrder = dictOrder;
	}

	public String getDictRemark() {
		return dictRemark;
	}

	public void setDictRemark(String dictRemark) {
		this.dictRemark = dictRemark;
	}

	public String getCreateDt() {
		return createDt;
	}

	public void setCreateDt(String createDt) {
		this.createDt = createDt;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}
}
