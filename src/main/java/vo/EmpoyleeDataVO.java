/*
 * Holds one employee record as a Serializable bean of twenty-three String fields and four
 * java.sql.Timestamp fields. Each field has a getter and setter pair that stores and returns the
 * given object unchanged. Every field is null until its setter runs. Timestamp is itself
 * Serializable, so the whole record can pass through Java serialization.
 */
package vo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * dptCD and dptNM are separate fields, and so are psCD and psNM. Code that changes a code must
 * also set the matching name, because this class never looks one up from the other.
 */
public class EmpoyleeDataVO implements Serializable {
   
    /**员工编号*/
    private String empCD;
    /**员工姓名*/
    private String empNM;
    /**英文名*/
    private String engNM;
    /**性别*/
    private String sex;
    /**状态*/
    private String empST;
    /**部门编号*/
    private String dptCD;
    /**部门名称*/
    private String dptNM;
    /**岗位编号*/
    private String psCD;
    /**岗位名称*/
    private String psNM;
    /**入职日期*/
    private Timestamp obDT;
    /**试用期材料*/
    private Timestamp trDT;
    /**刷卡卡号*/
    private String icCN;
    /**条码卡号*/
    private String barCN;
    /**生日*/
    private Timestamp birthday;
     /**身份证号*/ 
    private String idCD;
    /**微信账号*/  
    private String np;
    /**电话号*/  
    private String tel;
    /**Email*/  
    private String eMail;
    /**离职日期*/  
    private Timestamp dtTM;
    /**联系手机*/  
    private String empHP;
    /**所属公司*/  
    private String company;
    /**所属工厂*/  
    private String factory;
    /**所属班组*/  
    private String workshop;
    /**所属员工区*/  
    private String location;
    /**备注*/  
    private String empRM;
    /**明细*/  
    private String detail;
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
	public Timestamp getObDT() {
		return obDT;
	}
	/**
	 * The Timestamp is kept as the same object passed in, not a copy. No setter compares obDT,
	 * trDT or dtTM with one another, so any order of dates, or null, is accepted.
	 */
	public void setObDT(Timestamp obDT) {
		this.obDT = obDT;
	}
	public Timestamp getTrDT() {
		return trDT;
	}
	public void setTrDT(Timestamp trDT) {
		this.trDT = trDT;
	}
	/**
	 * icCN and barCN are two distinct card numbers stored as text, so leading zeros survive and no
	 * numeric range applies.
	 */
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
	 * The lowercase e after get makes JavaBeans introspection name this property eMail, which
	 * binding by property name has to match.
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
	/**
	 * empHP and tel are independent fields; setting one leaves the other untouched.
	 */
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
	/**
	 * detail is its own field beside empRM, and neither setter writes to the other.
	 */
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
    
}
