/*
 * Serializable bean holding seventeen String instance fields for one record, each exposed by a
 * plain getter and setter with no checks or defaults, so unset fields read as null. Dates,
 * quantities and counters are all text here, so format and range rules live with whatever code
 * fills or reads the object.
 */
package ixvaRen;

import java.io.Serializable;

/**
 * 
 * description: 订单头实体类
 */
public class OrderTemp implements Serializable {
	/**
	 * Pinned at 1 so Java serialization does not derive a version from the field list; adding or
	 * removing fields keeps older serialized forms readable, with absent fields left null.
	 */
	private static final long serialVersionUID = 1L;
	
	private String danjunum; 		   //单据号码
	private String goods_name;         //产品名称
	/**
	 * Stored as text with no format enforced; written as yyyy/MM/dd it can be parsed with
	 * DataUtil.StrToDate, which returns null for other shapes.
	 */
	private String pro_date;           //生产日期
	private String com_date;          //交货日期
	/**
	 * Numeric text; blanks or non-digits are accepted and must be parsed by the reader.
	 */
	private String pro_number;          //生产数量
	private String singlep;            //单机包装数
	private String picking_state;      //捡货状态
	private String danju_state;        //单据状态
	private String system_state;
	private String closs_state;
	private String remarks;            //备注
	/**
	 * Counters kept as String, so incrementing means parsing, adding and writing the text back.
	 */
	private String printing_times;     //打印次数
	private String change_times;   //更改次数
	private String company;		   //生产公司
	private String pro_dep;       //生产部门
    /**
     * Independent of remarks: setting one never changes the other.
     */
    private String remark;
    private String detail;		 //历史备注

    
	public String getDanjunum() {
		return danjunum;
	}

	public void setDanjunum(String danjunum) {
		this.danjunum = danjunum;
	}


	public String getGoods_name() {
		return goods_name;
	}


	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}


	public String getPro_date() {
		return pro_date;
	}


	public void setPro_date(String pro_date) {
		this.pro_date = pro_date;
	}


	public String getCom_date() {
		return com_date;
	}


	public void setCom_date(String com_date) {
		this.com_date = com_date;
	}


	public String getPro_number() {
		return pro_number;
	}


	public void setPro_number(String pro_number) {
		this.pro_number = pro_number;
	}


	public String getSinglep() {
		return singlep;
	}


	public void setSinglep(String singlep) {
		this.singlep = singlep;
	}


	public String getPicking_state() {
		return picking_state;
	}


	public void setPicking_state(String picking_state) {
		this.picking_state = picking_state;
	}


	public String getDanju_state() {
		return danju_state;
	}


	public void setDanju_state(String danju_state) {
		this.danju_state = danju_state;
	}


	public String getSystem_state() {
		return system_state;
	}


	public void setSystem_state(String system_state) {
		this.system_state = system_state;
	}


	public String getCloss_state() {
		return closs_state;
	}


	public void setCloss_state(String closs_state) {
		this.closs_state = closs_state;
	}


	public String getRemarks() {
		return remarks;
	}


	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}


	public String getPrinting_times() {
		return printing_times;
	}


	public void setPrinting_times(String printing_times) {
		this.printing_times = printing_times;
	}


	public String getChange_times() {
		return change_times;
	}


	public void setChange_times(String change_times) {
		this.change_times = change_times;
	}


	public String getCompany() {
		return company;
	}


	public void setCompany(String company) {
		this.company = company;
	}


	public String getPro_dep() {
		return pro_dep;
	}


	public void setPro_dep(String pro_dep) {
		this.pro_dep = pro_dep;
	}


	public String getRemark() {
		return remark;
	}


	public void setRemark(String remark) {
		this.remark = remark;
	}


	public String getDetail() {
		return detail;
	}


	public void setDetail(String detail) {
		this.detail = detail;
	}

}
