/*
 * Serializable bean of nineteen instance fields for one record, each with a getter and setter that
 * store and return the value unchanged. Only qty and crt_dt are not String; et_cd, ph_are,
 * stack_cd, feed_pw and fd_ty also appear in StackPoist or SmtFeeder, and nothing here keeps such
 * copies in step.
 */
package ixvaRen;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * description: 贴装位置实体类
 */
public class PositMaterial implements Serializable {

	/**
	 * Fixed so that the field list alone does not decide serialization compatibility.
	 */
	private static final long serialVersionUID = 1L;
	private String fct_cd;//工厂代码	
	private String item_cd;//原物料代码	
	private String program_nm;//程式名称	
	private String version_v;//版本	
	private String line_cd;//线体代码	
	private String et_cd;//生产组	
	private String ph_are;//段	
	private String stack_cd;//贴装机	
	private String feed_pw;//站位/站号	
	private String fd_ty;//FEEDER类型
	private String mat_cd;//料号	
	/**
	 * Held as text, so comparing two values compares characters, not numbers: "10" sorts before
	 * "9".
	 */
	private String posit_no;//排位	
	/**
	 * Boxed Integer that may be null; unboxing it into an int, for example in arithmetic, throws
	 * NullPointerException while unset.
	 */
	private Integer qty;//需求数量	
	/**
	 * Plain text flag; this class enforces no allowed values.
	 */
	private String use_yn;//删除YN	
	private String mo;//生产订单	
	private String crt_id;//创建人	
	/**
	 * The setter keeps the caller's Date object itself, so later changes to that object show
	 * through getCrt_dt.
	 */
	private Date crt_dt;//创建时间

	private String detail;  //历史备注
	private String pgt_nvg;
	
	
	public String getPgt_nvg() {
		return pgt_nvg;
	}
	public void setPgt_nvg(String pgt_nvg) {
		this.pgt_nvg = pgt_nvg;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	public String getFct_cd() {
		return fct_cd;
	}
	public void setFct_cd(String fct_cd) {
		this.fct_cd = fct_cd;
	}
	public String getItem_cd() {
		return item_cd;
	}
	public void setItem_cd(String item_cd) {
		this.item_cd = item_cd;
	}
	public String getProgram_nm() {
		return program_nm;
	}
	public void setProgram_nm(String program_nm) {
		this.program_nm = program_nm;
	}
	public String getVersion_v() {
		return version_v;
	}
	public void setVersion_v(String version_v) {
		this.version_v = version_v;
	}
	public String getLine_cd() {
		return line_cd;
	}
	public void setLine_cd(String line_cd) {
		this.line_cd = line_cd;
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
	public String getFeed_pw() {
		return feed_pw;
	}
	public void setFeed_pw(String feed_pw) {
		this.feed_pw = feed_pw;
	}
	public String getFd_ty() {
		return fd_ty;
	}
	public void setFd_ty(String fd_ty) {
		this.fd_ty = fd_ty;
	}
	public String getMat_cd() {
		return mat_cd;
	}
	public void setMat_cd(String mat_cd) {
		this.mat_cd = mat_cd;
	}
	public String getPosit_no() {
		return posit_no;
	}
	public void setPosit_no(String posit_no) {
		this.posit_no = posit_no;
	}
	public Integer getQty() {
		return qty;
	}
	public void setQty(Integer qty) {
		this.qty = qty;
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
