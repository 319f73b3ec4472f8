<%@ include file="/sbWxrsCl/add.jsp" %>
