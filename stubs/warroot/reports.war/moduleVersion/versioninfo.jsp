<%-- The sample module's version page, which the welcome page includes in the module's version cell. --%>
2.0.1.4 (<%= application.getContextPath() %>)
