<%@ page contentType="text/html;charset=GBK" %>
<%@ include file="lx.jspf" %>
<% int kind = Integer.parseInt(p(request, "djlx", "0").replaceAll("[^0-9]", "0")); com.velrorix.sbgl.entity.SbSbmoveH h = (com.velrorix.sbgl.entity.SbSbmoveH) request.getAttribute("moveh"); %>
<%@ include file="hform.jspf" %>
