/*
 * Holds one news item as data. Each private field has a getter and a setter that read or write it
 * directly, with no checks or conversions. Dates and times are kept as strings, so any parsing or
 * formatting is left to the caller. The int fields read as 0 until they are set, and the String
 * fields read as null. The field names keep their exact capitalization, with only thumbnailUrl
 * starting in lowercase, and the accessor names follow them.
 */
package com.priribex.hait.online.mvp.model.entity.news;

public class NewsListResult {
    /**
     * 新闻列表
     */
    private String NewsId;
    /**
     * This int, like the other int fields, reads as 0 until its setter runs, so a stored 0 cannot
     * be told apart from a value that was never set.
     */
    private int TypeId;
    private String Category;
    private String ParentId;
    private String FullHead;
    private String FullHeadColor;
    private String thumbnailUrl;        //缩略图
    private String BriefHead;
    private String AuthorName;
    private String CompileName;
    private String TagWord;
    private String Keyword;
    private String SourceName;
    private String SourceAddress;
    private String NewsContent;
    /**
     * A plain int with no bounds check in its setter, so negative values are stored as given.
     */
    private int PV;
    /**
     * The release time is text, and nothing in this class parses or validates its format.
     * CreateDate and ModifyDate are handled the same way.
     */
    private String ReleaseTime;
    /**
     * SortCode is a String, so if it is compared as a String, "10" orders before "9".
     */
    private String SortCode;
    /**
     * DeleteMark and EnabledMark are ints rather than booleans, and their setters accept any int
     * value.
     */
    private int DeleteMark;
    private int EnabledMark;
    private String Description;
    private String CreateDate;
    private String CreateUserId;
    private String CreateUserName;
    private String ModifyDate;
    private String ModifyUserId;
    private String ModifyUserName;

    /**
     * Every getter below returns its field as it is. Every setter replaces the field with the
     * argument, null included.
     */
    public String getNewsId() {
        return NewsId;
    }

    public void setNewsId(String newsId) {
        NewsId = newsId;
    }

    public int getTypeId() {
        return TypeId;
    }

    public void setTypeId(int typeId) {
        TypeId = typeId;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getFullHead() {
        return FullHead;
    }

    public void setFullHead(String fullHead) {
        FullHead = fullHead;
    }

    public String getFullHeadColor() {
        return FullHeadColor;
    }

    public void setFullHeadColor(String fullHeadColor) {
        FullHeadColor = fullHeadColor;
    }

    public String getBriefHead() {
        return BriefHead;
    }

    public void setBriefHead(String briefHead) {
        BriefHead = briefHead;
    }

    public String getAuthorName() {
        return AuthorName;
    }

    public void setAuthorName(String authorName) {
        AuthorName = authorName;
    }

    public String getCompileName() {
        return CompileName;
    }

    public void setCompileName(String compileName) {
        CompileName = compileName;
    }

    public String getTagWord() {
        return TagWord;
    }

    public void setTagWord(String tagWord) {
        TagWord = tagWord;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getSourceName() {
        return SourceName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public String getSourceAddress() {
        return SourceAddress;
    }

    public void setSourceAddress(String sourceAddress) {
        SourceAddress = sourceAddress;
    }

    public String getNewsContent() {
        return NewsContent;
    }

    public void setNewsContent(String newsContent) {
        NewsContent = newsContent;
    }

    public int getPV() {
        return PV;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field rather than the parameter.
     */
    public void setPV(int PV) {
        this.PV = PV;
    }

    public String getReleaseTime() {
        return ReleaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        ReleaseTime = releaseTime;
    }

    public String getSortCode() {
        return SortCode;
    }

    public void setSortCode(String sortCode) {
        SortCode = sortCode;
    }

    public int getDeleteMark() {
        return DeleteMark;
    }

    public void setDeleteMark(int deleteMark) {
        DeleteMark = deleteMark;
    }

    public int getEnabledMark() {
        return EnabledMark;
    }

    public void setEnabledMark(int enabledMark) {
        EnabledMark = enabledMark;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(String createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getModifyDate() {
        return ModifyDate;
    }

    public void setModifyDate(String modifyDate) {
        ModifyDate = modifyDate;
    }

    public String getModifyUserId() {
        return ModifyUserId;
    }

    public void setModifyUserId(String modifyUserId) {
        ModifyUserId = modifyUserId;
    }

    public String getModifyUserName() {
        return ModifyUserName;
    }

    public void setModifyUserName(String modifyUserName) {
        ModifyUserName = modifyUserName;
    }

    /**
     * The accessors for thumbnailUrl come last in the class, even though the field is declared
     * among the header fields.
     */
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /**
     * As in setPV, the parameter has the same name as the field, so this. is needed for the
     * assignment to reach the field.
     */
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
