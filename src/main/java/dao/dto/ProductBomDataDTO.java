/*
 * Carries a record that links bomCode to parentBomCode, along with a quantity, an attrition rate,
 * a date range, an enable flag and two existence markers, as a serializable bean of plain getters
 * and setters. Three values have String twins (quantityString, attritionRateString, enableString)
 * that the class stores separately and never converts, so a caller that fills one side must fill
 * the other. No toString, equals or hashCode is defined.
 */
package dao.dto;

import java.io.Serializable;
import java.sql.Timestamp;

public class ProductBomDataDTO implements Serializable{
	
	/**
	 * Reference fields start as null; quantity and attritionRate start at 0.0, and enable,
	 * parentExist and bomExist at 0, so an unset record cannot be told apart from one set to zero.
	 */
	private String						bomCode;
	// 页面BOM编号  替代件号
	private String	                    parentBomCode;
	// 页面父BOM编号 
	private String						factoryCode;
	// 工厂代码
	private String						bomName;
	// 页面BOM名称  替代件名称
	private String	                    parentBomName;
	// 页面父BOM名称 
	private String						unit;
	// 单位
	private double						quantity;
	// 耗用
	private String						quantityString;
	// 耗用字符串洄用转换
	private double						attritionRate;
	// 损耗比例 
	private String						attritionRateString;
	// 损耗比例字符串洄用转换
	private Timestamp					startDate;
	// 开始时间
	private Timestamp					endDate;
	// 截止时间
	private short						enable;
	// 启用标志
	private String						enableString;
	// 启用标志字符串洄用转换
	private String						remark;
	// 备注
	private String						detail;
	// 陈述
	private short						parentExist;// 父BOM存在标记 0:不存在 1:存在
	
	// 替代件存在标准 0:不存在 1:存在
	private short						bomExist;

	/**
	 * Returns only what setQuantityString stored and is not derived from quantity, so the two can
	 * disagree, e.g. quantity 2.5 while quantityString is still null.
	 */
	public String getQuantityString() {
		return quantityString;
	}

	public void setQuantityString(String quantityString) {
		this.quantityString = quantityString;
	}

	public String getAttritionRateString() {
		return attritionRateString;
	}

	public void setAttritionRateString(String attritionRateString) {
		this.attritionRateString = attritionRateString;
	}

	public String getEnableString() {
		return enableString;
	}

	public void setEnableString(String enableString) {
		this.enableString = enableString;
	}

	/**
	 * The parameter is a primitive double, so null cannot be passed; unboxing a null Double to
	 * call this throws NullPointerException.
	 */
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
	/**
	 * The setter takes any short value, so nothing limits parentExist or bomExist to 0 or 1.
	 */
	public short getParentExist() {
		return parentExist;
	}

	public short getBomExist() {
		return bomExist;
	}

	public void setBomExist(short bomExist) {
		this.bomExist = bomExist;
	}

	public void setParentExist(short parentExist) {
		this.parentExist = parentExist;
	}

	public String getBomCode()
	{
		return bomCode;
	}

	public void setBomCode(String bomCode)
	{
		this.bomCode = bomCode;
	}

	public String getParentBomCode()
	{
		return parentBomCode;
	}
	
	public void setParentBomCode(String parentBomCode)
	{
		this.parentBomCode = parentBomCode;
	}
	
	public String getFactoryCode()
	{
		return factoryCode;
	}

	public void setFactoryCode(String factoryCode)
	{
		this.factoryCode = factoryCode;
	}

	public String getBomName()
	{
		return bomName;
	}

	public void setBomName(String bomName)
	{
		this.bomName = bomName;
	}
	
	public String getParentBomName()
	{
		return parentBomName;
	}
	
	public void setParentBomName(String parentBomName)
	{
		this.parentBomName = parentBomName;
	}

	public String getUnit()
	{
		return unit;
	}

	public void setUnit(String unit)
	{
		this.unit = unit;
	}

	/**
	 * startDate and endDate are stored independently; nothing checks that endDate comes after
	 * startDate, and either may be null.
	 */
	public Timestamp getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Timestamp startDate)
	{
		this.startDate = startDate;
	}

	public Timestamp getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Timestamp endDate)
	{
		this.endDate = endDate;
	}

	public short getEnable()
	{
		return enable;
	}

	public void setEnable(short enable)
	{
		this.enable = enable;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getDetail()
	{
		return detail;
	}

	public void setDetail(String detail)
	{
		this.detail = detail;
	}


	public double getQuantity() {
		return quantity;
	}

	public double getAttritionRate() {
		return attritionRate;
	}
	/**
	 * Stores the raw double with no scaling or range check.
	 */
	public void setAttritionRate(double attritionRate) {
		this.attritionRate = attritionRate;
	}
}
