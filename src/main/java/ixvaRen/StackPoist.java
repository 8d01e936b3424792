/*
 * Serializable bean of nine instance fields, eight String and one Date, each with a plain getter
 * and setter; et_cd, ph_are and stack_cd share names with PositMaterial, with nothing here linking
 * the two.
 */
package ixvaRen;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * description: 程序组实体类
 */
public class StackPoist implements Serializable {

	/**
	 * Fixed so field changes alone do not alter the serial version.
	 */
	private static final long serialVersionUID = 1L;
	private String stack_lb;     //标签对象
	private String et_cd  ;    //组
	private String ph_are ;    //段
	private String stack_cd ;    //机台编码
	/**
	 * Plain text; no valid values are checked.
	 */
	private String use_yn ;    //是否有效
	private String mo ;    //生产订单
	private String crt_id ;    //创建人
	/**
	 * Stored by reference: the setter keeps the Date it is given.
	 */
	private Date crt_dt ;    //创建时间
	private String detail; //历史备注
	
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getStack_lb() {
		return stack_lb;
	}
	public void setStack_lb(String stack_lb) {
		this.stack_lb = stack_lb;
	}
	public String getEt_cd() {
		return et_cd;
	}
	public void setEt_cd(String et_cd) {
		this.et_cd = et_cd;
	}
	public String getPh_are() {
		return ph_are;
	}
	public void setPh_are(String ph_are) {
		this.ph_are = ph_are;
	}
	public String getStack_cd() {
		return stack_cd;
	}
	public void setStack_cd(String stack_cd) {
		this.stack_cd = stack_cd;
	}
	public String getUse_yn() {
		return use_yn;
	}
	public void setUse_yn(String use_yn) {
		this.use_yn = use_yn;
	}
	public String getMo() {
		return mo;
	}
	public void setMo(String mo) {
		this.mo = mo;
	}
	public String getCrt_id() {
		return crt_id;
	}
	public void setCrt_id(String crt_id) {
		this.crt_id = crt_id;
	}
	public Date getCrt_dt() {
		return crt_dt;
	}
	public void setCrt_dt(Date crt_dt) {
		this.crt_dt = crt_dt;
	}
		
}
