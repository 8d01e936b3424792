/*
 * Carries one record keyed by scCode and pairs each numeric or date value with a String twin:
 * scStateString, useNumString, criterionNumString, lastMaintenanceDateString and enableString. The
 * class never converts between a value and its twin, so the caller must set both to keep them
 * consistent. There are only getters and setters, with no checks on range or null.
 */
package dao.dto;

import java.io.Serializable;
import java.sql.Timestamp;

public class StencilDataDTO implements Serializable{
	private String scCode;// 钢网号码
	private String scName;// 型号(名称)
	private String scLabel;// 标签
	private short scState;// 状态
	/**
	 * Set only through setScStateString; changing scState leaves this text as it was.
	 */
	private String scStateString;// 状态字符串
	/**
	 * int and short fields default to 0, so an unset use count or criterionNum reads as zero
	 * rather than missing.
	 */
	private int useNum;// 使用次数
	private String useNumString;
	private int criterionNum;// 使用寿命
	private String criterionNumString;//使用寿命字符串
	/**
	 * The only non-String reference field; it starts as null, while the int and short fields start
	 * at 0.
	 */
	private Timestamp lastMaintenanceDate;// 上次维护日期Timestamp
	private String lastMaintenanceDateString;// 上次维护日期表示字符串
	/**
	 * The setter takes any short, so the 0 and 1 values named in the note are not enforced here.
	 */
	private short enable;// 启用标志 0:禁用 1:启用
	private String enableString;// 启用标志字符串洄用转换
	private String remark;// 叙述备注
	
	
	public String getScStateString() {
		return scStateString;
	}
	public void setScStateString(String scStateString) {
		this.scStateString = scStateString;
	}
	public String getUseNumString() {
		return useNumString;
	}
	public void setUseNumString(String useNumString) {
		this.useNumString = useNumString;
	}
	
	public String getCriterionNumString() {
		return criterionNumString;
	}
	public void setCriterionNumString(String criterionNumString) {
		this.criterionNumString = criterionNumString;
	}
	public String getLastMaintenanceDateString() {
		return lastMaintenanceDateString;
	}
	public void setLastMaintenanceDateString(String lastMaintenanceDateString) {
		this.lastMaintenanceDateString = lastMaintenanceDateString;
	}
	public String getEnableString() {
		return enableString;
	}
	public void setEnableString(String enableString) {
		this.enableString = enableString;
	}
	public String getScCode() {
		return scCode;
	}
	public void setScCode(String scCode) {
		this.scCode = scCode;
	}
	public String getScName() {
		return scName;
	}
	public void setScName(String scName) {
		this.scName = scName;
	}
	public String getScLabel() {
		return scLabel;
	}
	public void setScLabel(String scLabel) {
		this.scLabel = scLabel;
	}
	public short getScState() {
		return scState;
	}
	public void setScState(short scState) {
		this.scState = scState;
	}
	/**
	 * Returns the held Timestamp itself, so a change made through the returned reference also
	 * changes this record.
	 */
	public Timestamp getLastMaintenanceDate() {
		return lastMaintenanceDate;
	}
	public void setLastMaintenanceDate(Timestamp lastMaintenanceDate) {
		this.lastMaintenanceDate = lastMaintenanceDate;
	}
	public int getUseNum() {
		return useNum;
	}
	/**
	 * Accepts any int, including a negative value or one larger than criterionNum; this class
	 * never compares useNum with criterionNum.
	 */
	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}
	public int getCriterionNum() {
		return criterionNum;
	}
	public void setCriterionNum(int criterionNum) {
		this.criterionNum = criterionNum;
	}
	public short getEnable() {
		return enable;
	}
	public void setEnable(short enable) {
		this.enable = enable;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
