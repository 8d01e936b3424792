/*
 * Carries a flat record of 28 values as a mutable, serializable bean: each value is a private
 * field with a plain getter and setter, and the only logic is toString, which prints every field
 * in declaration order. No constructor is declared, so the compiler supplies the public
 * no-argument one, and a new instance starts with every field null. A caller fills the object
 * through setters. Nothing validates or links the fields: each setter stores exactly what it is
 * given, null included. Java serialization can write instances because String, Integer and
 * Timestamp are all serializable.
 */
package dao.dto;

import java.io.Serializable;
import java.sql.Timestamp;

public class ProcessBomXKDataDTO  implements Serializable{
    // Fields    

	private Integer seq;
    /**
     * Every reference field, the Strings included, starts as null; nothing here trims text, checks
     * its length or rejects an empty string.
     */
    private String fct_cd;
    private String prod_code;
    private String asmbly_item_cd;
    private String trace_way;
    /**
     * Integer rather than int, so an unset sort value is null, not 0; auto-unboxing it into an int
     * while it is null throws NullPointerException.
     */
    private Integer asmbly_sort;
    private String asmbly_procs;
    private String bar_cd_rules;
    /**
     * A java.sql.Timestamp keeps nanoseconds, and its toString form, yyyy-mm-dd
     * hh:mm:ss.fffffffff, is what appears in this class's toString output.
     */
    private Timestamp effective_date;
    private String bom_cd;
    private String bom_nm;
    private String uom;
    /**
     * Held as a whole-number Integer, so a fractional quantity cannot be stored in this field.
     */
    private Integer unit_qty;
    private String use_yn;
    private String mo;
    private String usr_dfn_1;
    private String usr_dfn_2;
    private String usr_dfn_3;
    private Integer numberorder;
    /**
     * A plain field: nothing in this class increments, compares or checks version.
     */
    private Integer version;
    private String crt_id;
    private String crt_ip;
    /**
     * crt_dt and upt_dt are set independently; no ordering between the two timestamps is checked
     * here.
     */
    private Timestamp crt_dt;
    private String upt_id;
    private String upt_ip;
    private Timestamp upt_dt;
    //工序原材料
    private String asmbly_item_nm;
    //工序原材料定义表
    private String detail;
   
    /**
     * Builds one line by appending each label and then its value, in field-declaration order.
     * StringBuilder.append writes the text null for an unset field, so the method does not throw
     * on a fresh instance. Example: with only seq set to 5, the result begins "ProcessBomXKDataDTO
     * [seq=5, fct_cd=null, prod_code=null" and ends ", detail=null]".
     */
    @Override
    public String toString() {
        // One builder collects all 57 appends: the header, 28 values, 27 separator labels and the
        // closing bracket.
        StringBuilder builder = new StringBuilder();
        // Values are not escaped, so a String field that contains ", " or "]" makes the output
        // ambiguous if anything tries to split it back into fields.
        builder.append("ProcessBomXKDataDTO [seq=");
        builder.append(seq);
        builder.append(", fct_cd=");
        builder.append(fct_cd);
        builder.append(", prod_code=");
        builder.append(prod_code);
        builder.append(", asmbly_item_cd=");
        builder.append(asmbly_item_cd);
        builder.append(", trace_way=");
        builder.append(trace_way);
        builder.append(", asmbly_sort=");
        builder.append(asmbly_sort);
        builder.append(", asmbly_procs=");
        builder.append(asmbly_procs);
        builder.append(", bar_cd_rules=");
        builder.append(bar_cd_rules);
        builder.append(", effective_date=");
        builder.append(effective_date);
        builder.append(", bom_cd=");
        builder.append(bom_cd);
        builder.append(", bom_nm=");
        builder.append(bom_nm);
        builder.append(", uom=");
        builder.append(uom);
        builder.append(", unit_qty=");
        builder.append(unit_qty);
        builder.append(", use_yn=");
        builder.append(use_yn);
        builder.append(", mo=");
        builder.append(mo);
        builder.append(", usr_dfn_1=");
        builder.append(usr_dfn_1);
        builder.append(", usr_dfn_2=");
        builder.append(usr_dfn_2);
        builder.append(", usr_dfn_3=");
        builder.append(usr_dfn_3);
        builder.append(", numberorder=");
        builder.append(numberorder);
        builder.append(", version=");
        builder.append(version);
        builder.append(", crt_id=");
        builder.append(crt_id);
        builder.append(", crt_ip=");
        builder.append(crt_ip);
        builder.append(", crt_dt=");
        builder.append(crt_dt);
        builder.append(", upt_id=");
        builder.append(upt_id);
        builder.append(", upt_ip=");
        builder.append(upt_ip);
        builder.append(", upt_dt=");
        builder.append(upt_dt);
        builder.append(", asmbly_item_nm=");
        builder.append(asmbly_item_nm);
        builder.append(", detail=");
        builder.append(detail);
        // The closing bracket must stay last; a new field needs its label and value appended
        // before this line, or it is printed outside the brackets.
        builder.append("]");
        return builder.toString();
    }
    
    /**
     * Each getter returns the stored reference itself, with no copy or default substituted for
     * null.
     */
    public Integer getSeq() {
        return seq;
    }
    public void setSeq(Integer seq) {
        this.seq = seq;
    }
    public String getFct_cd() {
        return fct_cd;
    }
    public void setFct_cd(String fct_cd) {
        this.fct_cd = fct_cd;
    }
    public String getProd_code() {
        return prod_code;
    }
    public void setProd_code(String prod_code) {
        this.prod_code = prod_code;
    }
    public String getAsmbly_item_cd() {
        return asmbly_item_cd;
    }
    public void setAsmbly_item_cd(String asmbly_item_cd) {
        this.asmbly_item_cd = asmbly_item_cd;
    }
    public String getTrace_way() {
        return trace_way;
    }
    public void setTrace_way(String trace_way) {
        this.trace_way = trace_way;
    }
    public Integer getAsmbly_sort() {
        return asmbly_sort;
    }
    public void setAsmbly_sort(Integer asmbly_sort) {
        this.asmbly_sort = asmbly_sort;
    }
    public String getAsmbly_procs() {
        return asmbly_procs;
    }
    public void setAsmbly_procs(String asmbly_procs) {
        this.asmbly_procs = asmbly_procs;
    }
    public String getBar_cd_rules() {
        return bar_cd_rules;
    }
    public void setBar_cd_rules(String bar_cd_rules) {
        this.bar_cd_rules = bar_cd_rules;
    }
    /**
     * Returns the same Timestamp instance that was set, so calling setTime on the returned object
     * also changes this record's effective_date.
     */
    public Timestamp getEffective_date() {
        return effective_date;
    }
    /**
     * Stores the given reference without copying it; later changes the caller makes to that
     * Timestamp show through in this object.
     */
    public void setEffective_date(Timestamp effective_date) {
        this.effective_date = effective_date;
    }
    public String getBom_cd() {
        return bom_cd;
    }
    public void setBom_cd(String bom_cd) {
        this.bom_cd = bom_cd;
    }
    public String getBom_nm() {
        return bom_nm;
    }
    public void setBom_nm(String bom_nm) {
        this.bom_nm = bom_nm;
    }
    public String getUom() {
        return uom;
    }
    public void setUom(String uom) {
        this.uom = uom;
    }
    public Integer getUnit_qty() {
        return unit_qty;
    }
    /**
     * Accepts null, zero and negative values alike; no range is enforced.
     */
    public void setUnit_qty(Integer unit_qty) {
        this.unit_qty = unit_qty;
    }
    public String getUse_yn() {
        return use_yn;
    }
    public void setUse_yn(String use_yn) {
        this.use_yn = use_yn;
    }
    public String getMo() {
        return mo;
    }
    public void setMo(String mo) {
        this.mo = mo;
    }
    public String getUsr_dfn_1() {
        return usr_dfn_1;
    }
    public void setUsr_dfn_1(String usr_dfn_1) {
        this.usr_dfn_1 = usr_dfn_1;
    }
    public String getUsr_dfn_2() {
        return usr_dfn_2;
    }
    public void setUsr_dfn_2(String usr_dfn_2) {
        this.usr_dfn_2 = usr_dfn_2;
    }
    public String getUsr_dfn_3() {
        return usr_dfn_3;
    }
    public void setUsr_dfn_3(String usr_dfn_3) {
        this.usr_dfn_3 = usr_dfn_3;
    }
    public Integer getNumberorder() {
        return numberorder;
    }
    public void setNumberorder(Integer numberorder) {
        this.numberorder = numberorder;
    }
    public Integer getVersion() {
        return version;
    }
    public void setVersion(Integer version) {
        this.version = version;
    }
    public String getCrt_id() {
        return crt_id;
    }
    public void setCrt_id(String crt_id) {
        this.crt_id = crt_id;
    }
    public String getCrt_ip() {
        return crt_ip;
    }
    public void setCrt_ip(String crt_ip) {
        this.crt_ip = crt_ip;
    }
    public Timestamp getCrt_dt() {
        return crt_dt;
    }
    public void setCrt_dt(Timestamp crt_dt) {
        this.crt_dt = crt_dt;
    }
    public String getUpt_id() {
        return upt_id;
    }
    public void setUpt_id(String upt_id) {
        this.upt_id = upt_id;
    }
    public String getUpt_ip() {
        return upt_ip;
    }
    public void setUpt_ip(String upt_ip) {
        this.upt_ip = upt_ip;
    }
    public Timestamp getUpt_dt() {
        return upt_dt;
    }
    public void setUpt_dt(Timestamp upt_dt) {
        this.upt_dt = upt_dt;
    }
    public String getAsmbly_item_nm() {
        return asmbly_item_nm;
    }
    public void setAsmbly_item_nm(String asmbly_item_nm) {
        this.asmbly_item_nm = asmbly_item_nm;
    }
    /**
     * detail is printed last by toString, after asmbly_item_nm, so both appear after the upt_*
     * group in the output.
     */
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
    
}
