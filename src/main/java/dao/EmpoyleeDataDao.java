/*
 * Stores and looks up employee records in IPLANT1.C_IPLANT_E1_T keyed by EMP_CD. save maps an
 * EmpoyleeDTO onto 23 columns, while queryDaoByIdentity only tests whether an employee code is
 * present. Each call opens and closes its own connection and statement, so the two share no state,
 * and save performs no duplicate check of its own.
 */
package dao;

import dao.dto.EmpoyleeDTO;

import helper.DataUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 员工数据保存操作
 */
public class EmpoyleeDataDao extends BaseDao {

    /**
     * Inserts one employee row; failures are rethrown wrapped in a new Exception, leaving the
     * original SQL error as its cause. The statement and connection are closed in finally whether
     * or not the insert succeeds.
     */
    public void save(EmpoyleeDTO pack) throws Exception {
        Connection conn = null;
        PreparedStatement pre = null;
        try {
            StringBuilder sb = new StringBuilder(200);

            Timestamp timestamp = new Timestamp(new Date().getTime());
            sb.append("INSERT INTO IPLANT1.C_IPLANT_E1_T(EMP_CD,EMP_NM,ENG_NM,SEX,EMP_ST,PS_CD,CP_CD,FT_CD,PL_CD,LC_CD,DPT_CD,OB_DT,DT_TM,IC_CN,BIRTHDAY,ID_CD,NP,TEL,E_MAIL,EMP_HP,EMP_RM,CRT_ID,CRT_DT)");
            // The 23 passed to DataUtil equals the number of columns listed above and the last
            // bind index below; the three must be changed together.
            sb.append(DataUtil.getParameterNumber(23));
            conn = getDataSource().getConnection();
            pre = conn.prepareStatement(sb.toString());
            pre.setString( 1, pack.getEmpCD() );
            pre.setString( 2, pack.getEmpNM() );
            pre.setString( 3, pack.getEngNM() );
            pre.setString( 4, pack.getSex() );
            pre.setString( 5, pack.getEmpST() );
            pre.setString( 6, pack.getPsCD() );
            // The company, factory, workshop and location values land in CP_CD, FT_CD, PL_CD and
            // LC_CD respectively, so the DTO names and the column codes differ from here on.
            pre.setString( 7, pack.getCompany() );
            pre.setString( 8, pack.getFactory() );
            pre.setString( 9, pack.getWorkshop() );
            pre.setString( 10, pack.getLocation() );
            pre.setString( 11, pack.getDptCD() );
            pre.setTimestamp(12, pack.getObDT());
            pre.setTimestamp(13, pack.getDtTM());
            pre.setString( 14, pack.getIcCN() );
            pre.setTimestamp(15, pack.getBirthday());
            pre.setString( 16, pack.getIdCD() );
            pre.setString( 17, pack.getNp() );
            pre.setString( 18, pack.getTel() );
            pre.setString( 19, pack.geteMail() );
            pre.setString( 20, pack.getEmpHP() );
            pre.setString( 21, pack.getEmpRM() );
            // Creator and creation time are not taken from the DTO: CRT_ID is always admin and
            // CRT_DT is the time save was called.
            pre.setString( 22, "admin" );
            pre.setTimestamp(23, timestamp);

            pre.execute();
        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            if( pre != null ){
                pre.close();
            }
            if( conn != null ){
                conn.close();
            }
        }
    }

    /**
     * Returns a DTO holding only EMP_CD, read back from the matching row, or null when no row has
     * that code; with several matches the last row read wins. Errors are printed to stdout and
     * rethrown wrapped in a new Exception.
     */
    public EmpoyleeDTO queryDaoByIdentity(String empCD) throws Exception {
        EmpoyleeDTO empoyleeModel = null;
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("select * from iplant1.C_IPLANT_E1_T mn ");
            sb.append("where mn.EMP_CD = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,empCD);

            rs = stat.executeQuery();

            while( rs.next() ){
                empoyleeModel = new EmpoyleeDTO();
                String rsEmpCD = rs.getString("EMP_CD");
                empoyleeModel.setEmpCD(rsEmpCD);
            }

        } catch (Exception e) {
            System.out.println(e + "");
            throw new Exception(e);
        } finally {
            if( rs != null ){
                rs.close();
            }
            if( stat != null ){
                stat.close();
            }
            if( conn != null ){
                conn.close();
            }
        }

        return empoyleeModel;
    }
}
