/*
 * Holds one supplier record as a Serializable bean of nineteen String fields plus a boolean flag.
 * Each field is read and written through a getter and setter that store the value unchanged. Its
 * fields mirror the customer record almost name for name, though neither class extends the other.
 */
package vo;

import java.io.Serializable;

/**
 * The setters qualify with this because each parameter shares its field's name; dropping it would
 * leave the field unchanged.
 */
public class SupplyDataVO implements Serializable {
    /**供应商编号*/
    private String supCD;
    /**供应商名称*/
    private String supName;
    /**简称*/
    private String stNm;
    /**单据地址*/
    private String dictIt;
    /**纳税号*/
    private String supSt;
    /**营业执照 */
    private String supBc;
    /**联系人名称*/
    private String ctNm;
    /**供应商地址*/
    private String supAdr;
    /**邮政编码*/
    private String zpCd;
    /**固定电话*/
    private String tel;
    /**手机号码*/
    private String pnNb;
    /**邮箱*/
    private String eMail;
    /**传真*/
    private String fax;
    /**旺旺号*/
    private String ws;
    /**网银盾证书登录密码*/
    private String lgPs;
    /**银行账户 */
    private String account;
    /**备注*/
    private String cusRm;
    /**开户银行*/
    private String bank;
    /**详细*/
    private String detail;
    /**判断是编辑还是新增*/
    private boolean validDate;
	/**
	 * supCD is an ordinary mutable field; nothing here fixes it once set or checks it for null.
	 */
	public String getSupCD() {
		return supCD;
	}
	public void setSupCD(String supCD) {
		this.supCD = supCD;
	}
	public String getSupName() {
		return supName;
	}
	public void setSupName(String supName) {
		this.supName = supName;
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
	public String getSupBc() {
		return supBc;
	}
	public void setSupBc(String supBc) {
		this.supBc = supBc;
	}
	public String getCtNm() {
		return ctNm;
	}
	public void setCtNm(String ctNm) {
		this.ctNm = ctNm;
	}
	public String getSupAdr() {
		return supAdr;
	}
	public void setSupAdr(String supAdr) {
		this.supAdr = supAdr;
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
	 * The lowercase e after get gives the JavaBeans property name eMail, which property-based
	 * binding must match exactly.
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
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}
	/**
	 * validDate is a primitive boolean, so it reads false until set, and this class only stores it
	 * without deciding anything from it. The is-prefix getter gives the bean property name
	 * validDate.
	 */
	public boolean isValidDate() {
		return validDate;
	}
	/**
	 * Callers decide what the flag means, and nothing here resets it when other fields change.
	 */
	public void setValidDate(boolean validDate) {
		this.validDate = validDate;
	}

    
}
