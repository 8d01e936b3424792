/*
 * Holds one customer record as a Serializable bean of nineteen String fields, filled and read
 * through matching getter and setter pairs that pass references in and out with no validation. No
 * field is transient, so Java serialization writes every one of them.
 */
package vo;

import java.io.Serializable;

/**
 * Each setter uses this because its parameter has the same name as the field; without it the
 * assignment would only overwrite the parameter.
 */
public class CustomDataVO implements Serializable {
   
    /**
     * 客户编号
     */
    private String cusCD;
    /**
     * 客户名称
     */
    private String cusName;
    /**
     * 拼音简称
     */
    private String stNm;
    /**
     * 单据地址
     */
    private String dictIt;
    /**
     * 纳税号
     */
    private String supSt;
    /**
     * 营业执照
     */
    private String cusBc;
    /**
     * 联系人
     */
    private String ctMn;
    /**
     * 客户地址
     */
    private String cusAdr;
    /**
     * 邮政编码
     */
    private String zpCd;
    /**
     * 公司电话
     */
    private String tel;
    /**
     * 手机号码
     */
    private String pnNb;
    /**
     * 邮箱
     */
    private String eMail;
    /**
     * 传真
     */
    private String fax;
    /**
     * QQ/阿里旺旺
     */
    private String ws;
    /**
     * 网银盾证书登录密码
     */
    private String lgPs;
    /**
     * 银行账户
     */
    private String account;
   
    /**
     * 备注
     */
    private String cusRm;
    /**
     * 开户银行
     */
    private String bank;
    /**
     * detail
     */
    private String detail;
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
	/**
	 * stNm is an independent field, not derived from cusName, and it stays null until it is set
	 * explicitly.
	 */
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
	 * With a lowercase e after get, JavaBeans introspection reports this property as eMail, so
	 * mappings that bind by property name must use that exact spelling.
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
	/**
	 * account and bank are independent strings; nothing here checks that they belong together or
	 * that either is set.
	 */
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * detail sits alongside cusRm as a separate field, and setting one never changes the other.
	 */
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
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
