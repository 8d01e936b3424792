/*
 * Serializable bean of twenty-two instance fields for one BOM row, each with a getter and setter
 * that pass values through untouched. The validity period is held twice, as Date fields and as
 * String fields, and nothing here keeps the pairs in step: setting valid_stat_dt leaves
 * string_stat_dt as it was, and the reverse.
 */
package ixvaRen;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * description: 产品BOM实体类
 */
public class ProductBom implements Serializable {

	/**
	 * Explicit so serialization compatibility does not hinge on the computed default.
	 */
	private static final long serialVersionUID = 1L;
	private String fct_cd ;  //工厂代码
	private String bom_cd;   //BOM代码
	/**
	 * Only a string; nothing checks that it matches another row's bom_cd or that a chain of
	 * parents ends.
	 */
	private String prnt_bom_cd;   //父BOM代码
	private String bom_nm;   //BOM名称
	private String uom;   //计量单位
	/**
	 * An Integer holds whole numbers only, so a usage of 0.5 per unit cannot be stored; a null
	 * value throws NullPointerException when unboxed.
	 */
	private Integer unit_qty;   //单位用量
	/**
	 * Free text flag; accepted values are not checked here.
	 */
	private String use_yn;   //删除YN
	private String mo;   //生产订单
	private String crt_id;   //创建人
	/**
	 * The setter stores the caller's Date reference rather than a copy.
	 */
	private Date crt_dt;   //创建时间
	private String bom_st;   //状态
	/**
	 * No rule here that the start precedes valid_end_dt; either may also be null.
	 */
	private Date valid_stat_dt;   //有效开始日期
	private Date valid_end_dt;   //有效结束日期
	private String repl_bom;   //替换的BOM版本
	private String prnt_bom_nm;   //父BOM名称
	private String mat_type;   //物料类型
	private String prf_cd;  //工艺
	private String md_cl;  //型号

	private String detail;  //历史备注
	private String version;    //版本号
	
	/**
	 * Text twin of valid_stat_dt with no conversion between them; code that sets one must set the
	 * other itself.
	 */
	private String string_stat_dt;
	/**
	 * Likewise paired with valid_end_dt.
	 */
	private String string_end_dt;
	
	
	public String getString_stat_dt() {
		return string_stat_dt;
	}
	public void setString_stat_dt(String string_stat_dt) {
		this.string_stat_dt = string_stat_dt;
	}
	public String getString_end_dt() {
		return string_end_dt;
	}
	public void setString_end_dt(String string_end_dt) {
		this.string_end_dt = string_end_dt;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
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
	public String getBom_cd() {
		return bom_cd;
	}
	public void setBom_cd(String bom_cd) {
		this.bom_cd = bom_cd;
	}
	public String getPrnt_bom_cd() {
		return prnt_bom_cd;
	}
	public void setPrnt_bom_cd(String prnt_bom_cd) {
		this.prnt_bom_cd = prnt_bom_cd;
	}
	public String getBom_nm() {
		return bom_nm;
	}
	public void setBom_nm(String bom_nm) {
		this.bom_nm = bom_nm;
	}
	public String getUom() {
		return uom;
	}
	public void setUom(String uom) {
		this.uom = uom;
	}
	public Integer getUnit_qty() {
		return unit_qty;
	}
	public void setUnit_qty(Integer unit_qty) {
		this.unit_qty = unit_qty;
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
	public String getBom_st() {
		return bom_st;
	}
	public void setBom_st(String bom_st) {
		this.bom_st = bom_st;
	}
	public Date getValid_stat_dt() {
		return valid_stat_dt;
	}
	public void setValid_stat_dt(Date valid_stat_dt) {
		this.valid_stat_dt = valid_stat_dt;
	}
	public Date getValid_end_dt() {
		return valid_end_dt;
	}
	public void setValid_end_dt(Date valid_end_dt) {
		this.valid_end_dt = valid_end_dt;
	}
	public String getRepl_bom() {
		return repl_bom;
	}
	public void setRepl_bom(String repl_bom) {
		this.repl_bom = repl_bom;
	}
	public String getPrnt_bom_nm() {
		return prnt_bom_nm;
	}
	public void setPrnt_bom_nm(String prnt_bom_nm) {
		this.prnt_bom_nm = prnt_bom_nm;
	}
	public String getMat_type() {
		return mat_type;
	}
	public void setMat_type(String mat_type) {
		this.mat_type = mat_type;
	}
	public String getPrf_cd() {
		return prf_cd;
	}
	public void setPrf_cd(String prf_cd) {
		this.prf_cd = prf_cd;
	}
	public String getMd_cl() {
		return md_cl;
	}
	public void setMd_cl(String md_cl) {
		this.md_cl = md_cl;
	}

}
