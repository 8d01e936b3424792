/*
 * Handles an upload POST. It reads the kind parameter and the file part, opens the workbook with
 * Apache POI and passes the first sheet to one static import method chosen by kind. That method
 * receives the sheet, two new empty lists, the request and the response. A file that cannot be
 * read, or an unknown kind, ends the request with HTTP 400.
 */
package service;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import service.intech.FeederDataServlet;
import service.intech.IntechMaterialDataServlet;
import service.intech.IntechProcessBomXKDataServlet;
import service.intech.IntechProductBomDataServlet;
import service.intech.OrderTempDataServlet;
import service.intech.PositMaterialDataServlet;
import service.intech.StackPoistDataServlet;
import service.intech.StencleDataServlet;

/**
 * 导入入口：接收上传的 Excel 文件(file)和导入类型(kind)，读取第一个工作表，交给对应的导入方法，
 * 由导入方法自己写回结果。
 */
@SuppressWarnings("all")
public class ImportDataServlet extends HttpServlet {

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		// This must come before getParameter, because the encoding used to decode parameters
		// cannot change once they have been read.
		req.setCharacterEncoding("UTF-8");
		String kind = req.getParameter("kind");
		Sheet sheet;
		// getPart needs a multipart/form-data request. A request that is not multipart, a missing
		// part or a read error lands in the catch below and gets a 400.
		try (InputStream in = req.getPart("file").getInputStream()) {
			// WorkbookFactory accepts both .xls and .xlsx streams. Only the first sheet is passed
			// on; any other sheets are ignored.
			sheet = WorkbookFactory.create(in).getSheetAt(0);
		} catch (Exception e) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "无法读取Excel文件：" + e);
			// The method stops here because an error has already been sent and there is no sheet
			// to import.
			return;
		}
		// These are raw lists, created new for each request; the chosen import method decides what
		// goes into each.
		List lstPack = new ArrayList();
		List lstExecptionPack = new ArrayList();
		// kind is compared case-sensitively with equals, so "Cradle" or a missing kind falls
		// through to the final 400. Each key must match the client's spelling exactly, including
		// "empoylee".
		if ("cradle".equals(kind)) {
			CradleDataServlet.ImportCradleData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("custom".equals(kind)) {
			CustomDataServlet.ImportCustomData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("supply".equals(kind)) {
			SupplyDataServlet.ImportSupplyData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("revolvCar".equals(kind)) {
			RevolvCarServlet.ImportRevolvCarData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("deviceStack".equals(kind)) {
			DeviceStackServlet.ImportDeviceStackData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("dept".equals(kind)) {
			DeptDataServlet.ImportDeptData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("empoylee".equals(kind)) {
			EmpoyleeDataServlet.ImportEmpoyleeData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("equipment".equals(kind)) {
			EquipmentDataServlet.ImportEquipmentData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("prodLine".equals(kind)) {
			ProdLineDataServlet.ImportProdLineData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("materialData".equals(kind)) {
			// "materialData" and "material" go to different importers, as do "productBom" and
			// "intechProductBom", and "stencil" and "intechStencle".
			MaterialDataServlet.importMaterialData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("material".equals(kind)) {
			MaterialServlet.ImportMaterialData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("supplier".equals(kind)) {
			SupplierServlet.ImportSupplier(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("productBom".equals(kind)) {
			ProductBomDataServlet.importProductBomData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("stencil".equals(kind)) {
			StencilDataServlet.ImportStencilData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("stackMaterial".equals(kind)) {
			StackMaterialServlet.ImportStackMaterialData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("feeder".equals(kind)) {
			FeederDataServlet.importFeederData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("intechMaterial".equals(kind)) {
			IntechMaterialDataServlet.importIntechMaterialData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("processBomXK".equals(kind)) {
			IntechProcessBomXKDataServlet.importProcessBomXKData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("intechProductBom".equals(kind)) {
			IntechProductBomDataServlet.importProductBomData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("orderTemp".equals(kind)) {
			OrderTempDataServlet.importOrderTempData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("positMaterial".equals(kind)) {
			PositMaterialDataServlet.importPositMaterialData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("stackPoist".equals(kind)) {
			StackPoistDataServlet.importStackPoistData(sheet, lstPack, lstExecptionPack, req, resp);
		} else if ("intechStencle".equals(kind)) {
			StencleDataServlet.importStencleData(sheet, lstPack, lstExecptionPack, req, resp);
		} else {
			// When the kind parameter is absent, kind is null and the message ends with "null".
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "未知的导入类型：" + kind);
		}
	}
}
