<%@ include file="/sbWxrsBj/add.jsp" %>
