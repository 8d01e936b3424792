/*
 * Holds one material row from an import as plain strings: factory, item, group, model, version,
 * product flag, warehouse, unit and remark, plus detail for the row's processing result. Nothing
 * is validated or converted here; callers fill and read the fields through the getters and
 * setters.
 */
package ixvaRen;

import java.io.Serializable;

/**
 * 
 * description: 物料实体类
 */
public class Material implements Serializable {

	/**
	 * A fixed value keeps serialized copies readable across rebuilds, as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String fct_cd; //工厂编码
	private String item_cd; //物料编码
	private String item_nm; //物料名称
	private String item_type; //物料类型
	private String item_size; //规格
	private String item_grp_cd; //物料组编码
	private String item_grp_nm; //物料组名称
	private String model_cd; //机种编码
	private String model_nm; //机种名称
	private String item_ves; //版本
	/**
	 * Kept as free text; no fixed set of flag values is enforced here.
	 */
	private String prod_flog; //产品标志
	private String whs_cd; //仓库编码
	private String uom; //单位
	private String mo; //备注
	/**
	 * This is null until something records a result for the row.
	 */
	private String detail; //处理结果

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
	public String getItem_nm() {
		return item_nm;
	}
	public void setItem_nm(String item_nm) {
		this.item_nm = item_nm;
	}
	public String getItem_type() {
		return item_type;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public String getItem_size() {
		return item_size;
	}
	public void setItem_size(String item_size) {
		this.item_size = item_size;
	}
	public String getItem_grp_cd() {
		return item_grp_cd;
	}
	public void setItem_grp_cd(String item_grp_cd) {
		this.item_grp_cd = item_grp_cd;
	}
	public String getItem_grp_nm() {
		return item_grp_nm;
	}
	public void setItem_grp_nm(String item_grp_nm) {
		this.item_grp_nm = item_grp_nm;
	}
	public String getModel_cd() {
		return model_cd;
	}
	public void setModel_cd(String model_cd) {
		this.model_cd = model_cd;
	}
	public String getModel_nm() {
		return model_nm;
	}
	public void setModel_nm(String model_nm) {
		this.model_nm = model_nm;
	}
	public String getItem_ves() {
		return item_ves;
	}
	public void setItem_ves(String item_ves) {
		this.item_ves = item_ves;
	}
	public String getProd_flog() {
		return prod_flog;
	}
	public void setProd_flog(String prod_flog) {
		this.prod_flog = prod_flog;
	}
	public String getWhs_cd() {
		return whs_cd;
	}
	public void setWhs_cd(String whs_cd) {
		this.whs_cd = whs_cd;
	}
	public String getUom() {
		return uom;
	}
	public void setUom(String uom) {
		this.uom = uom;
	}
	public String getMo() {
		return mo;
	}
	public void setMo(String mo) {
		this.mo = mo;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
}
