/*
 * Serializable bean of sixteen instance fields for one record, with getters and setters that store
 * and return values unchanged. The warning date exists both as text in strwarning_dt and as a Date
 * in warning_dt; no conversion links them, so code writing one must update the other itself.
 */
package ixvaRen;

import java.io.Serializable;
import java.util.Date;

/**
 * 钢网实体类
 * 
 */
public class Stencle implements Serializable {

	/**
	 * Set explicitly so serialization does not depend on the computed default.
	 */
	private static final long serialVersionUID = 1L;
	private String fct_cd;                          //工厂代码
	private String sc_lb;							//标签
	private String sc_cd;                           //料号
	private String sc_nm;                           //物料名称
	private String sc_st;                           //物料状态
	private String sc_ty;                           //物料型号
	/**
	 * Boxed and nullable; nothing here keeps it below crite_num or reacts when it passes.
	 */
	private Integer use_num;                              //使用次数
	private Integer crite_num;                            //警戒次数
	/**
	 * Stored by reference, so changes to the passed Date object show through getLast_mt_dt.
	 */
	private Date last_mt_dt;                        //最后一次保养时间
	/**
	 * Text form with no format enforced; DataUtil.StrToDate can read it only in yyyy/MM/dd shape.
	 */
	private String strwarning_dt;					//保养警戒日期
	private Date warning_dt;
	private String use_yn;                          //删除YN
	private String mo;                              //生产订单
	private String crt_id;                          //创建人
	/**
	 * Same reference-storing setter as last_mt_dt.
	 */
	private Date crt_dt;                            //创建时间
	private String detail;							//操作历史
	
	
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	/**
	 * The warning_dt getter and setter sit on either side of the strwarning_dt pair; declaration
	 * order has no effect.
	 */
	public Date getWarning_dt() {
		return warning_dt;
	}
	
	public String getStrwarning_dt() {
		return strwarning_dt;
	}
	public void setStrwarning_dt(String strwarning_dt) {
		this.strwarning_dt = strwarning_dt;
	}
	public void setWarning_dt(Date warning_dt) {
		this.warning_dt = warning_dt;
	}
	public String getFct_cd() {
		return fct_cd;
	}
	public void setFct_cd(String fct_cd) {
		this.fct_cd = fct_cd;
	}
	public String getSc_lb() {
		return sc_lb;
	}
	public void setSc_lb(String sc_lb) {
		this.sc_lb = sc_lb;
	}
	public String getSc_cd() {
		return sc_cd;
	}
	public void setSc_cd(String sc_cd) {
		this.sc_cd = sc_cd;
	}
	public String getSc_nm() {
		return sc_nm;
	}
	public void setSc_nm(String sc_nm) {
		this.sc_nm = sc_nm;
	}
	public String getSc_st() {
		return sc_st;
	}
	public void setSc_st(String sc_st) {
		this.sc_st = sc_st;
	}
	public String getSc_ty() {
		return sc_ty;
	}
	public void setSc_ty(String sc_ty) {
		this.sc_ty = sc_ty;
	}
	public Integer getUse_num() {
		return use_num;
	}
	public void setUse_num(Integer use_num) {
		this.use_num = use_num;
	}
	public Integer getCrite_num() {
		return crite_num;
	}
	public void setCrite_num(Integer crite_num) {
		this.crite_num = crite_num;
	}
	public Date getLast_mt_dt() {
		return last_mt_dt;
	}
	public void setLast_mt_dt(Date last_mt_dt) {
		this.last_mt_dt = last_mt_dt;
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
