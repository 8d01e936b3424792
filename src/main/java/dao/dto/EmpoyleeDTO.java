/*
 * Holds one employee record as a serializable bean filled through setters and read through
 * getters. It covers identity, department and position, dates, contact details, workplace
 * placement and free text. The String fields and the four Timestamp fields stay null until set,
 * and nothing checks format, length or consistency between them.
 */
package dao.dto;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * This class is Serializable without a declared serialVersionUID, so the derived ID changes
 * whenever the field list changes.
 */
public class EmpoyleeDTO implements Serializable {

	private String empCD; // 员工代码
	private String empNM; // 员工姓名
	private String engNM;// 英文名字
	private String sex; // 性别
	private String empST; // 员工状态
	private String dptCD; // 部门代码
	private String dptNM; // 部门名称
	private String psCD; // 职位代码
	private String psNM; // 职位名称
	private Timestamp obDT; // 到职日期
	private Timestamp trDT; // 离职日期
	/**
	 * This value is kept as a String, so leading zeros and any letters survive exactly as given.
	 */
	private String icCN; // 身份证号
	private String barCN; // 员工条码
	private Timestamp birthday; // 出生日期
	private String idCD; // 社交账号
	private String np; // 国籍
	private String tel; // 电话
	private String eMail; //员工邮箱
	private Timestamp dtTM; // 最后确认时间
	private String empHP; // 员工头像
	private String company; // 所属公司
	private String factory; // 所属工厂
	private String workshop; // 所属车间
	private String location; // 所属位置
	private String empRM; // 备注
	private String detail; // 详细信息
	

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getEmpCD() {
		return empCD;
	}

	public void setEmpCD(String empCD) {
		this.empCD = empCD;
	}

	public String getEmpNM() {
		return empNM;
	}

	public void setEmpNM(String empNM) {
		this.empNM = empNM;
	}

	public String getEngNM() {
		return engNM;
	}

	public void setEngNM(String engNM) {
		this.engNM = engNM;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getEmpST() {
		return empST;
	}

	public void setEmpST(String empST) {
		this.empST = empST;
	}

	public String getDptCD() {
		return dptCD;
	}

	/**
	 * Department and position names are stored beside their codes as separate fields, so setting a
	 * code does not change the matching name; set both.
	 */
	public void setDptCD(String dptCD) {
		this.dptCD = dptCD;
	}

	public String getDptNM() {
		return dptNM;
	}

	public void setDptNM(String dptNM) {
		this.dptNM = dptNM;
	}

	public String getPsCD() {
		return psCD;
	}

	public void setPsCD(String psCD) {
		this.psCD = psCD;
	}

	public String getPsNM() {
		return psNM;
	}

	public void setPsNM(String psNM) {
		this.psNM = psNM;
	}

	/**
	 * The Timestamp fields hold and return the very objects passed in. Timestamp is mutable, so a
	 * caller that changes one after setting or getting it changes this record too.
	 */
	public Timestamp getObDT() {
		return obDT;
	}

	public void setObDT(Timestamp obDT) {
		this.obDT = obDT;
	}

	public Timestamp getTrDT() {
		return trDT;
	}

	public void setTrDT(Timestamp trDT) {
		this.trDT = trDT;
	}

	public String getIcCN() {
		return icCN;
	}

	public void setIcCN(String icCN) {
		this.icCN = icCN;
	}

	public String getBarCN() {
		return barCN;
	}

	public void setBarCN(String barCN) {
		this.barCN = barCN;
	}

	public Timestamp getBirthday() {
		return birthday;
	}

	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}

	public String getIdCD() {
		return idCD;
	}

	public void setIdCD(String idCD) {
		this.idCD = idCD;
	}

	public String getNp() {
		return np;
	}

	public void setNp(String np) {
		this.np = np;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	/**
	 * These accessors are spelled geteMail and seteMail after the field, not getEMail, so property
	 * lookups by name must match that spelling.
	 */
	public String geteMail() {
		return eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	public Timestamp getDtTM() {
		return dtTM;
	}

	public void setDtTM(Timestamp dtTM) {
		this.dtTM = dtTM;
	}

	public String getEmpHP() {
		return empHP;
	}

	public void setEmpHP(String empHP) {
		this.empHP = empHP;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getWorkshop() {
		return workshop;
	}

	public void setWorkshop(String workshop) {
		this.workshop = workshop;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getEmpRM() {
		return empRM;
	}

	public void setEmpRM(String empRM) {
		this.empRM = empRM;
	}

}
