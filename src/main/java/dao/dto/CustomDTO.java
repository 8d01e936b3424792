/*
 * Bundles one customer record of eighteen String fields into a serializable bean that other layers
 * fill through setters and read through getters. No value is validated, trimmed or defaulted, so
 * any field left unset stays null.
 */
package dao.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes that ID, and instances serialized before the change can no longer be
 * read.
 */
public class CustomDTO implements Serializable {

	private String cusCD;
	private String cusName;
	private String stNm;
	private String dictIt;
	private String supSt;
	private String cusBc;
	private String ctMn;
	private String cusAdr;
	private String zpCd;
	private String tel;
	private String pnNb;
	private String eMail;
	private String fax;
	private String ws;
	private String lgPs;
	private String account;
	private String cusRm;
	private String bank;

	public String getCusCD() {
		return cusCD;
	}

	public void setCusCD(String cusCD) {
		this.cusCD = cusCD;
	}

	public String getCusName() {
		return cusName;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public String getStNm() {
		return stNm;
	}

	public void setStNm(String stNm) {
		this.stNm = stNm;
	}

	public String getDictIt() {
		return dictIt;
	}

	public void setDictIt(String dictIt) {
		this.dictIt = dictIt;
	}

	public String getSupSt() {
		return supSt;
	}

	public void setSupSt(String supSt) {
		this.supSt = supSt;
	}

	public String getCusBc() {
		return cusBc;
	}

	public void setCusBc(String cusBc) {
		this.cusBc = cusBc;
	}

	public String getCtMn() {
		return ctMn;
	}

	public void setCtMn(String ctMn) {
		this.ctMn = ctMn;
	}

	public String getCusAdr() {
		return cusAdr;
	}

	public void setCusAdr(String cusAdr) {
		this.cusAdr = cusAdr;
	}

	public String getZpCd() {
		return zpCd;
	}

	public void setZpCd(String zpCd) {
		this.zpCd = zpCd;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getPnNb() {
		return pnNb;
	}

	public void setPnNb(String pnNb) {
		this.pnNb = pnNb;
	}

	/**
	 * The accessor names keep the field's lower-case e, giving geteMail and seteMail rather than
	 * getEMail. Code that looks up properties by name must use these exact spellings.
	 */
	public String geteMail() {
		return eMail;
	}

	public void seteMail(String eMail) {
		this.eMail = eMail;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getWs() {
		return ws;
	}

	public void setWs(String ws) {
		this.ws = ws;
	}

	public String getLgPs() {
		return lgPs;
	}

	public void setLgPs(String lgPs) {
		this.lgPs = lgPs;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCusRm() {
		return cusRm;
	}

	public void setCusRm(String cusRm) {
		this.cusRm = cusRm;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

}
