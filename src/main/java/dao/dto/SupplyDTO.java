/*
 * Carries eighteen String values of one record, as a serializable bean with an explicit
 * no-argument constructor and one getter and setter per field. Every field starts as null, and
 * every setter stores its argument as given, so no trimming, format check or required-field rule
 * applies here; callers must supply those.
 */
package dao.dto;

import java.io.Serializable;

public class SupplyDTO implements Serializable {
// Fields    

     private String supCD;
     private String supName;
     private String stNm;
     private String dictIt;
     private String supSt;
     private String supBc;
     private String ctNm;
     private String supAdr;
     private String zpCd;
     /**
      * tel and fax are Strings, so leading zeros and symbols such as + are kept, and no digit
      * check is made.
      */
     private String tel;
     private String pnNb;
     /**
      * eMail has a lowercase first letter followed by an uppercase one, and this shapes its
      * accessor names below.
      */
     private String eMail;
     private String fax;
     private String ws;
     private String lgPs;
     private String account;
     private String cusRm;
     private String bank;


    // Constructors

	/** default constructor */
	public SupplyDTO() {

	}

	/**
	 * Getters read the field through this, which has the same effect as reading it directly.
	 */
	public String getSupCD() {
		return this.supCD;
	}

	public void setSupCD(String supCD) {
		this.supCD = supCD;
	}

	public String getSupName() {
		return this.supName;
	}

	public void setSupName(String supName) {
		this.supName = supName;
	}

	public String getStNm() {
		return this.stNm;
	}

	public void setStNm(String stNm) {
		this.stNm = stNm;
	}

	public String getDictIt() {
		return this.dictIt;
	}

	public void setDictIt(String dictIt) {
		this.dictIt = dictIt;
	}

	public String getSupSt() {
		return this.supSt;
	}

	public void setSupSt(String supSt) {
		this.supSt = supSt;
	}

	public String getSupBc() {
		return this.supBc;
	}

	public void setSupBc(String supBc) {
		this.supBc = supBc;
	}

	public String getCtNm() {
		return this.ctNm;
	}

	public void setCtNm(String ctNm) {
		this.ctNm = ctNm;
	}

	public String getSupAdr() {
		return this.supAdr;
	}

	public void setSupAdr(String supAdr) {
		this.supAdr = supAdr;
	}

	public String getZpCd() {
		return this.zpCd;
	}

	public void setZpCd(String zpCd) {
		this.zpCd = zpCd;
	}

	public String getTel() {
		return this.tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPnNb() {
		return this.pnNb;
	}

	public void setPnNb(String pnNb) {
		this.pnNb = pnNb;
	}

	/**
	 * The accessors are named geteMail and seteMail, and java.beans.Introspector reads the
	 * property name as eMail, so binding by the name email or EMail will not match it.
	 */
	public String geteMail() {
		return this.eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getWs() {
		return this.ws;
	}

	public void setWs(String ws) {
		this.ws = ws;
	}

	public String getLgPs() {
		return this.lgPs;
	}

	public void setLgPs(String lgPs) {
		this.lgPs = lgPs;
	}

	public String getAccount() {
		return this.account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCusRm() {
		return this.cusRm;
	}

	public void setCusRm(String cusRm) {
		this.cusRm = cusRm;
	}

	public String getBank() {
		return this.bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

}
