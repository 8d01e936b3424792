/*
 * Holds one department row as text: the codes and names of the department, its parent and its
 * factory, plus a level, a used flag and a remark.
 */
package dao.dto;

import java.io.Serializable;

/**
 * 部门基本资料
 */
public class DeptDataDTO implements Serializable {
	/**
	 * The fields start with a capital letter, but the getters and setters follow the usual bean
	 * names, so the properties are deptCode, deptName and so on.
	 */
	private String DeptCode;
	private String DeptName;
	private String ParentDeptCode;
	private String ParentDeptName;
	private String FactoryCode;
	private String FactoryName;
	/**
	 * The level and the used flag are kept as strings. No setter here checks or converts its
	 * value, so nulls and empty text are stored as given.
	 */
	private String DeptLevel;
	private String IsUsed;
	private String Remark;

	public String getDeptCode() {
		return DeptCode;
	}

	public void setDeptCode(String deptCode) {
		DeptCode = deptCode;
	}

	public String getDeptName() {
		return DeptName;
	}

	public void setDeptName(String deptName) {
		DeptName = deptName;
	}

	public String getParentDeptCode() {
		return ParentDeptCode;
	}

	public void setParentDeptCode(String parentDeptCode) {
		ParentDeptCode = parentDeptCode;
	}

	public String getParentDeptName() {
		return ParentDeptName;
	}

	public void setParentDeptName(String parentDeptName) {
		ParentDeptName = parentDeptName;
	}

	public String getFactoryCode() {
		return FactoryCode;
	}

	public void setFactoryCode(String factoryCode) {
		FactoryCode = factoryCode;
	}

	public String getFactoryName() {
		return FactoryName;
	}

	public void setFactoryName(String factoryName) {
		FactoryName = factoryName;
	}

	public String getDeptLevel() {
		return DeptLevel;
	}

	public void setDeptLevel(String deptLevel) {
		DeptLevel = deptLevel;
	}

	public String getIsUsed() {
		return IsUsed;
	}

	public void setIsUsed(String isUsed) {
		IsUsed = isUsed;
	}

	public String getRemark() {
		return Remark;
	}

	public void setRemark(String remark) {
		Remark = remark;
	}
}
