/*
 * Saves material records into IPLANT1.C_IPLANT_M3_T and answers the lookups needed to fill one:
 * existence checks by code and by name, translation of group, factory, unit and warehouse names
 * into codes, and whether a material group has children. The lookups read from several schemas
 * (MES1, iplant1, IPLANT1, wms1), each through its own connection that is closed in finally, so
 * the methods share no state and may be called in any order. Name-to-code lookups report both no
 * match and database errors as null, while save and the existence checks rethrow errors wrapped.
 */
package dao;

import dao.dto.MaterialDataDTO;

import helper.DataUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;

/**
 * 物料数据保存操作
 */
public class MaterialDataDao extends BaseDao {

    /**
     * Inserts one material row with 22 values. Numeric columns are bound with setShort or setInt
     * and the rest as strings; the creator is always admin and the creation time is the call time.
     * Failures are rethrown wrapped in a new Exception.
     */
    public void save(MaterialDataDTO pack) throws Exception {
        Connection conn = null;
        PreparedStatement pre = null;
        try {
            StringBuilder sb = new StringBuilder(200);

            Timestamp timestamp = new Timestamp(new Date().getTime());
            sb.append("INSERT INTO IPLANT1.C_IPLANT_M3_T(MATERIAL_ID, FACTORY_CODE, MATERIAL_NAME, GRP_ID, UNIT_ID, " +
                    "LABEL_TYPE, HALOGEN, DEFAULT_PACKAGE, MATERIAL_TYPE, MATERIAL_KIND, " +
                    "SPECIAL_IC,MAX_STOCK, MIN_STOCK, SAFTY_STOCK, STORE_ID, EXPIRATION_DT, " +
                    "SPEC_MODEL, COLOR, ENABLE, MEMO, CRT_ID, CRT_DT)");
            // The 22 handed to DataUtil equals the number of columns listed above and the last
            // bind index below; all three must change together.
            sb.append(DataUtil.getParameterNumber(22));
            conn = getDataSource().getConnection();
            pre = conn.prepareStatement(sb.toString());
            pre.setString( 1, pack.getMaterialCode() );
            pre.setString( 2, pack.getFactoryCode() );
            pre.setString( 3, pack.getMaterialName() );
            pre.setString( 4, pack.getGroupCode() );
            pre.setString( 5, pack.getMaterialUnit() );
            pre.setString( 6, pack.getLabel_type_name() );
            pre.setString( 7, pack.getHalogen() );
            pre.setString( 8, pack.getDefault_package() );
            pre.setString( 9, pack.getMaterialType() );
            pre.setShort( 10, pack.getMaterialKind() );
            pre.setShort( 11, pack.getSpecialIc() );
            pre.setInt( 12, pack.getMax_stock() );
            pre.setInt( 13, pack.getMin_stock() );
            pre.setInt( 14, pack.getSafty_stock() );
            pre.setString( 15, pack.getRecommendWarehouse() );
            pre.setInt( 16, pack.getExpiration_dt() );
            pre.setString( 17, pack.getMaterialSize() );
            pre.setString( 18, pack.getColor() );
            pre.setShort( 19, pack.getEnable() );
            pre.setString( 20, pack.getRemark() );
            pre.setString( 21, "admin" );
            pre.setTimestamp(22, timestamp);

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
     * Returns true when at least one C_IPLANT_M3_T row has this MATERIAL_ID: for example, a count
     * of 2 gives true and a count of 0 gives false.
     */
    public boolean queryDaoByMaterialCode(String materialCode) throws Exception {
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        int count = 0;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("select count(*) from IPLANT1.C_IPLANT_M3_T ");
            sb.append("where MATERIAL_ID = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,materialCode);

            rs = stat.executeQuery();

            // COUNT(*) without grouping always yields exactly one row, so advancing once without
            // checking the result is enough here.
            rs.next();

            count = rs.getInt(1);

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

        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the name against MES1.R_MES_MATERIAL, a different table from the one save writes, so
     * it reports names known there rather than rows inserted by save.
     */
    public boolean queryDaoByMaterialName(String materialName) throws Exception {
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        int count = 0;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("SELECT COUNT(*) FROM MES1.R_MES_MATERIAL ");
            sb.append("WHERE MATERIAL_NAME = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,materialName);

            rs = stat.executeQuery();

            rs.next();

            count = rs.getInt(1);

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

        if (count > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Translates a group name to its GROUP_CODE from MES1.R_MES_MATERIAL_GROUP, using the first
     * row if several rows share the name.
     */
    public String queryMaterialGroupCodeByName(String groupName) throws Exception {
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        String groupCode = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("SELECT GROUP_CODE FROM MES1.R_MES_MATERIAL_GROUP ");
            sb.append("WHERE GROUP_NAME = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,groupName);

            rs = stat.executeQuery();

            // When no row matches, next() returns false and calling getString on a cursor past the
            // last row throws. The catch turns that into null, the same answer given for a
            // database error, and the finally block still closes everything after the return in
            // catch.
            rs.next();

            groupCode = rs.getString(1);

        } catch (Exception e) {
            return null;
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

        return groupCode;
    }

     /**
      * Looks up FT_CD for a factory name in iplant1.C_IPLANT_F1_T. No match or any error gives
      * null, and with several matches the first row's code is used.
      */
     public String queryFactoryCodeByFactoryName(String factoryName) throws Exception {
        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        String factoryCode = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("SELECT FT_CD FROM iplant1.C_IPLANT_F1_T ");
            sb.append("WHERE FT_NM = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,factoryName);

            rs = stat.executeQuery();

            rs.next();

            factoryCode = rs.getString(1);

        } catch (Exception e) {
            return null;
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

        return factoryCode;
    }

    /**
     * Resolves a unit name to its DICT_IT code, limited to dictionary entries whose DICT_CD is
     * ITEM2; a name stored under another DICT_CD is not found and yields null.
     */
    public String queryUnitCodeByUnitName(String unitName) throws Exception{

        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        String unitCode = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("SELECT DICT_IT FROM IPLANT1.C_IPLANT_DD_T ");
            sb.append("WHERE DICT_CD = 'ITEM2' AND DICT_IT_NM = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,unitName);

            rs = stat.executeQuery();

            rs.next();

            unitCode = rs.getString(1);

        } catch (Exception e) {
            return null;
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

        return unitCode;
    }


    /**
     * Maps a warehouse name to STORE_ID in wms1.C_WMS_STORE_T. The column is aliased WAREHOUSE_ID
     * but read by position, so the alias has no effect on the result; no match or an error gives
     * null.
     */
    public String queryWarehouseCodeByWarehouseName(String warehouseName) throws Exception{

        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;

        String warehouseCode = null;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("SELECT STORE_ID as WAREHOUSE_ID FROM wms1.C_WMS_STORE_T ");
            sb.append("WHERE STORE_NAME = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,warehouseName);

            rs = stat.executeQuery();

            rs.next();

            warehouseCode = rs.getString(1);

        } catch (Exception e) {
            return null;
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

        return warehouseCode;
    }

    /**
     * A group is a leaf when no MES1.R_MES_MATERIAL_GROUP row names it as PARENT_CODE: for a group
     * with three children the count is 3 and the result is false, and for a group with none it is
     * true.
     */
    public boolean materialGroupIsLeaf(String groupCode) throws Exception{

        ResultSet rs = null;
        PreparedStatement stat = null;
        Connection conn = null;


        int count = 0;

        try {
            StringBuilder sb = new StringBuilder(200);
            sb.append("SELECT COUNT(*) FROM MES1.R_MES_MATERIAL_GROUP ");
            sb.append("WHERE PARENT_CODE = ? ");

            conn = getDataSource().getConnection();
            stat = conn.prepareStatement(sb.toString());
            stat.setString(1,groupCode);

            rs = stat.executeQuery();

            rs.next();

            count = rs.getInt(1);

        } catch (Exception e) {
            // A database error reports the group as not a leaf, the same answer given when it has
            // children.
            return false;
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

        if (count > 0) {
            return false;
        } else {
            return true;
        }


    }
}
