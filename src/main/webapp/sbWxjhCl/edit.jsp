<%@ include file="/sbWxjhCl/add.jsp" %>
