<%@ include file="/sbWxjhBj/add.jsp" %>
