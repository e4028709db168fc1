package com.evnebex.sakernote.model;

/**
 * Plain holder. views, likes, comments and rating are stored as given with no range check, so
 * negative values pass through unchanged.
 */
public class NoteDetail {
    private int id;
    private String title;
    private String author;
    private String publisher;
    private String summary;
    private String body;
    private String tags;
    private String category;
    private String color;
    private String icon;
    private String link;
    private String source;
    private int views;
    private int likes;
    private int comments;
    private int rating;

    public NoteDetail(){}

    /**
     * Takes id but not summary, body or tags, which stay null unless their setters are called.
     */
    public NoteDetail(int id, String title, String author, String publisher, String category, String color, String icon, String link, String source, int views, int likes, int comments, int rating){
        this.id = id;
        this.title = title;
        this.author = author;
        this.publisher = publisher;
        this.category = category;
        this.color = color;
        this.icon = icon;
        this.link = link;
        this.source = source;
        this.views = views;
        this.likes = likes;
        this.comments = comments;
        this.rating = rating;
    }

    /**
     * Fills summary, body and tags but not id, which stays 0 until setId assigns it.
     */
    public NoteDetail(String title, String author, String publisher, String summary, String body, String tags, String category, String color, String icon, String link, String source, int views, int likes, int comments, int rating) {
        this.title = title;
        this.author = author;
        this.publisher = publisher;
        this.summary = summary;
        this.body = body;
        this.tags = tags;
        this.category = category;
        this.color = color;
        this.icon = icon;
        this.link = link;
        this.source = source;
        this.views = views;
        this.likes = likes;
        this.comments = comments;
        this.rating = rating;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * source has no setter. Only the two argument-taking constructors assign it, and the
     * no-argument constructor leaves it null.
     */
    public String getSource() {
        return source;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }


}
