/*
 * Builds ProjectsViewModel instances from a ProjectRepository provider: create wraps the provider,
 * and each get call pulls a repository from it and passes it to newInstance.
 */
package com.example.myapplication.feature.projects;

import com.example.myapplication.data.repo.ProjectRepository;

import dagger.internal.Provider;

public final class ProjectsViewModel_Factory implements Provider<ProjectsViewModel> {
    private final Provider<ProjectRepository> repoProvider;

    private ProjectsViewModel_Factory(Provider<ProjectRepository> repoProvider) {
        this.repoProvider = repoProvider;
    }

    @Override
    public ProjectsViewModel get() {
        // Nothing is cached here: every call constructs a new view model, and the repository it
        // receives is whatever the provider returns at that moment.
        return newInstance(this.repoProvider.get());
    }

    public static ProjectsViewModel_Factory create(Provider<ProjectRepository> repoProvider) {
        return new ProjectsViewModel_Factory(repoProvider);
    }

    public static ProjectsViewModel newInstance(ProjectRepository repo) {
        return new ProjectsViewModel(repo);
    }
}
